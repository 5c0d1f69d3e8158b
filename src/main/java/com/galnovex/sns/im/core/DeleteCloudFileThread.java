/*
 * Deletes one cloud-disk entry on a background thread after the same public-disk permission check
 * that folder creation uses. It asks the server to delete the entry and waits for the reply. Only
 * after the server confirms does it remove the local row and set the containing folder's modify
 * date to the reply timestamp. Failures come back as error 8004, and a refused permission check as
 * 8006.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;

class DeleteCloudFileThread extends Thread {
    final YYIMChatManager chatManager;
    final String attachId;
    final String dirId;
    final String owner;
    final YYIMCallBack yyimCallBack;

    DeleteCloudFileThread(YYIMChatManager chatManager, String owner, YYIMCallBack yyimCallBack, String attachId, String dirId) {
        this.chatManager = chatManager;
        this.owner = owner;
        this.yyimCallBack = yyimCallBack;
        this.attachId = attachId;
        this.dirId = dirId;
    }

    public void run() {
        // Non-public owners skip the check. For the public owner, the current user must be a
        // public manager or nothing is sent. Owner must be non-null.
        if (!this.owner.equals("cloud_disk_pub_owner") || this.chatManager.getYmSettings().isCloudDiskPublicManager(YYIMSessionManager.getInstance().getUserId())) {
            AttachmentOperationPacket attachmentOperationPacket = new AttachmentOperationPacket();
            attachmentOperationPacket.setAttachId(this.attachId);
            attachmentOperationPacket.setDirId(this.dirId);
            attachmentOperationPacket.setOwner(JUMPHelper.getCloudDiskOwner(this.owner));
            attachmentOperationPacket.setOperation(OperationPacket.Operation.delete);
            try {
                // The reply is needed only for its timestamp. If this call throws, the local row
                // stays as it is.
                OperationResultPacket packet = (OperationResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(attachmentOperationPacket).nextResultOrThrow();
                // The local row is matched by attachment id, folder id and the unmapped owner
                // together.
                YYIMChatDBUtil.deleteCloudFile(this.attachId, this.dirId, this.owner);
                ContentValues values = new ContentValues();
                values.put(YYCloudFile.MODIFY_DATE, Long.valueOf(packet.getTs()));
                // The containing folder is stamped with the server timestamp so that the next
                // listing request starts from it.
                YYIMChatDBUtil.updateCloudDirFile(this.dirId, this.owner, values);
                if (this.yyimCallBack != null) {
                    this.yyimCallBack.onSuccess(null);
                }
            } catch (Exception e) {
                YYIMLogger.d("YYIMChatManager", "deleteCloudFile :" + (TextUtils.isEmpty(e.getMessage()) ? "删除失败" : e.getMessage()));
                if (this.yyimCallBack != null) {
                    // Unlike folder creation, this passes the exception's own message to the
                    // caller and falls back to fixed text only when the message is null or empty.
                    this.yyimCallBack.onError(8004, TextUtils.isEmpty(e.getMessage()) ? "删除失败" : e.getMessage());
                }
            }
        } else if (this.yyimCallBack != null) {
            this.yyimCallBack.onError(8006, "您没有权限操作");
        }
    }
}
