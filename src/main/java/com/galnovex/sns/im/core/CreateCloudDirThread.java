/*
 * Creates one cloud-disk folder on a background thread and reports the outcome through an optional
 * callback. On the public disk, the current user must first pass the public-manager check. The
 * thread then sends a create request and blocks until the reply arrives. It stores the new folder
 * locally and gives the containing folder the reply's timestamp as its modify date. Any exception
 * along the way is reported as error 8007, while a failed permission check is reported as 8006
 * without sending anything.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.DirectoryOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;

class CreateCloudDirThread extends Thread {
    final YYIMChatManager chatManager;
    final String name;
    final String newDirId;
    final String owner;
    final YYIMCallBack yyimCallBack;

    CreateCloudDirThread(YYIMChatManager chatManager, String owner, YYIMCallBack yyimCallBack, String name, String newDirId) {
        this.chatManager = chatManager;
        this.owner = owner;
        this.yyimCallBack = yyimCallBack;
        this.name = name;
        this.newDirId = newDirId;
    }

    public void run() {
        // Only the owner value "cloud_disk_pub_owner" needs the manager check, and every other
        // owner passes straight through. The owner must not be null, because equals is called on
        // it.
        if (!this.owner.equals("cloud_disk_pub_owner") || this.chatManager.getYmSettings().isCloudDiskPublicManager(YYIMSessionManager.getInstance().getUserId())) {
            DirectoryOperationPacket creteDirPacket = new DirectoryOperationPacket();
            creteDirPacket.setOperation(OperationPacket.Operation.create);
            creteDirPacket.setName(this.name);
            // The server receives the owner after JUMPHelper.getCloudDiskOwner maps it, but the
            // local rows written below keep the unmapped owner.
            creteDirPacket.setOwner(JUMPHelper.getCloudDiskOwner(this.owner));
            creteDirPacket.setNewDirId(this.newDirId);
            try {
                // This blocks the thread until a reply arrives. A missing or failed reply throws,
                // and so does a reply of another type through the cast, so all of these land in
                // the catch below.
                OperationResultPacket result = (OperationResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(creteDirPacket).nextResultOrThrow();
                YYCloudFile cloudFile = new YYCloudFile();
                cloudFile.setName(result.getDirectory().getName());
                cloudFile.setParentOwner(this.owner);
                // newDirId is recorded as the parent of the created folder, so it names the folder
                // that holds the new one and not the new folder itself.
                cloudFile.setParentDirId(this.newDirId);
                // The new folder's own id comes from the server reply.
                cloudFile.setId(result.getDirectory().getDirId());
                cloudFile.setDir(true);
                cloudFile.setModifyDate(result.getTs());
                cloudFile.setCreatorDate(result.getDirectory().getCreateDate());
                YYIMChatDBUtil.insertOrUpdateCloudFile(cloudFile);
                ContentValues values = new ContentValues();
                values.put(YYCloudFile.MODIFY_DATE, Long.valueOf(result.getTs()));
                // The containing folder's row gets the reply timestamp as its modify date, and the
                // load thread later sends that value as the request timestamp.
                YYIMChatDBUtil.updateCloudDirFile(this.newDirId, this.owner, values);
                if (this.yyimCallBack != null) {
                    this.yyimCallBack.onSuccess(null);
                }
            } catch (Exception e) {
                if (this.yyimCallBack != null) {
                    // The text is fixed whatever the exception was; the actual message only goes
                    // to the log.
                    this.yyimCallBack.onError(8007, "创建文件夹失败");
                }
                YYIMLogger.d("YYIMChatManager", "createCloudFile :" + (TextUtils.isEmpty(e.getMessage()) ? "创建文件夹失败" : e.getMessage()));
            }
        } else if (this.yyimCallBack != null) {
            this.yyimCallBack.onError(8006, "您没有权限操作");
        }
    }
}
