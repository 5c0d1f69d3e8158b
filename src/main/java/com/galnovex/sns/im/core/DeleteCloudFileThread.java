package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;

class YYIMChatManager$32 extends Thread {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ String val$attachId;
    final /* synthetic */ String val$dirId;
    final /* synthetic */ String val$owner;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;

    YYIMChatManager$32(YYIMChatManager this$0, String owner, YYIMCallBack yyimCallBack, String attachId, String dirId) {
        this.this$0 = this$0;
        this.val$owner = owner;
        this.val$yyimCallBack = yyimCallBack;
        this.val$attachId = attachId;
        this.val$dirId = dirId;
    }

    /**
     * Deletes an attachment; on the public disk only a recorded manager may, otherwise the
     * callback gets 8006.
     */
    public void run() {
        if (!this.val$owner.equals("cloud_disk_pub_owner") || this.this$0.getYmSettings().isCloudDiskPublicManager(YYIMSessionManager.getInstance().getUserId())) {
            AttachmentOperationPacket attachmentOperationPacket = new AttachmentOperationPacket();
            attachmentOperationPacket.setAttachId(this.val$attachId);
            attachmentOperationPacket.setDirId(this.val$dirId);
            attachmentOperationPacket.setOwner(JUMPHelper.getCloudDiskOwner(this.val$owner));
            attachmentOperationPacket.setOperation(OperationPacket.Operation.delete);
            try {
                OperationResultPacket packet = (OperationResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(attachmentOperationPacket).nextResultOrThrow();
                // The local row is removed only after the server confirms the delete, so a failure
                // leaves the local copy in place.
                YYIMChatDBUtil.deleteCloudFile(this.val$attachId, this.val$dirId, this.val$owner);
                ContentValues values = new ContentValues();
                // The directory's stored modify time moves to the server timestamp so the next
                // sync does not bring the file back.
                values.put(YYCloudFile.MODIFY_DATE, Long.valueOf(packet.getTs()));
                YYIMChatDBUtil.updateCloudDirFile(this.val$dirId, this.val$owner, values);
                if (this.val$yyimCallBack != null) {
                    this.val$yyimCallBack.onSuccess(null);
                }
            } catch (Exception e) {
                YYIMLogger.d("YYIMChatManager", "deleteCloudFile :" + (TextUtils.isEmpty(e.getMessage()) ? "删除失败" : e.getMessage()));
                if (this.val$yyimCallBack != null) {
                    // The exception message is used as the reason when it has one; otherwise a
                    // fixed message is used, with code 8004.
                    this.val$yyimCallBack.onError(8004, TextUtils.isEmpty(e.getMessage()) ? "删除失败" : e.getMessage());
                }
            }
        } else if (this.val$yyimCallBack != null) {
            this.val$yyimCallBack.onError(8006, "您没有权限操作");
        }
    }
}
