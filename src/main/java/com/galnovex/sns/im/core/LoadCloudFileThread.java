/*
 * Syncs one cloud-disk folder's listing from the server into the local database, with no callback.
 * It reads the folder's stored modify date, sends it as the request timestamp, and loads the local
 * children before applying the reply. Each file and folder in the reply is upserted and crossed
 * off that local list. Whatever remains was not returned, and it is deleted only when the reply
 * code is 200. Finally the folder's own modify date is set to the reply timestamp, so the next run
 * sends that value. Errors are only logged.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentRequestPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.DirectoryItem;

import java.util.List;

class LoadCloudFileThread extends Thread {
    final YYIMChatManager chatManager;
    final String dirId;
    final String owner;

    LoadCloudFileThread(YYIMChatManager chatManager, String dirId, String owner) {
        this.chatManager = chatManager;
        this.dirId = dirId;
        this.owner = owner;
    }

    public void run() {
        try {
            // With no local row for this folder, modifyTime stays 0.
            YYCloudFile cloudFile = YYIMChatDBUtil.queryCloudFile(this.dirId, this.owner);
            long modifyTime = 0;
            if (cloudFile != null) {
                modifyTime = cloudFile.getModifyDate();
            }
            // The owner is mapped for the server here, while local queries and deletes use the
            // unmapped owner.
            AttachmentRequestPacket requestPacket = new AttachmentRequestPacket(0, 1000, JUMPHelper.getCloudDiskOwner(this.owner));
            requestPacket.setTs(modifyTime);
            requestPacket.setDirId(this.dirId);
            AttachmentResultPacket resultPacket = (AttachmentResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(requestPacket).nextResultOrThrow();
            // The local children are read before any upsert and are keyed by the folder id from
            // the reply; a null id there is replaced before the query.
            List<YYCloudFile> cloudFiles = YYIMChatDBUtil.queryCloudFiles(resultPacket.getDirId() == null ? "" : resultPacket.getDirId(), this.owner);
            if (this.owner.equals("cloud_disk_pub_owner")) {
                // For the public disk, the reply's admin value is stored for the current user as
                // the public-manager mark, and a missing value is stored as 0.
                this.chatManager.getYmSettings().setCloudDiskPublicManagerMark(resultPacket.getAdmin() == null ? 0 : resultPacket.getAdmin().intValue(), YYIMSessionManager.getInstance().getUserId());
            }
            if (resultPacket.getAttachs() != null) {
                for (AttachmentItem item : resultPacket.getAttachs()) {
                    // Each remote file is written first and then removed from the local list if a
                    // row with the same id, parent folder and parent owner is there.
                    YYCloudFile remoteFile = new YYCloudFile(resultPacket.getDirId(), resultPacket.getOwner(), item);
                    YYIMChatDBUtil.insertOrUpdateCloudFile(remoteFile);
                    int i = 0;
                    // The loop removes by index and then stops at once, so at most one local match
                    // is crossed off per remote item and the index never skips an element.
                    while (i < cloudFiles.size()) {
                        YYCloudFile localFile = cloudFiles.get(i);
                        if (localFile.getId().equals(remoteFile.getId()) && localFile.getParentDirId().equals(remoteFile.getParentDirId()) && localFile.getParentOwner().equals(remoteFile.getParentOwner())) {
                            cloudFiles.remove(i);
                            break;
                        }
                        i++;
                    }
                }
            }
            if (resultPacket.getDirs() != null) {
                for (DirectoryItem dir : resultPacket.getDirs()) {
                    // Folders, unlike files, are built with the reply timestamp, using 0 when the
                    // reply has none.
                    YYCloudFile remoteDir = new YYCloudFile(resultPacket.getTs() == null ? 0 : resultPacket.getTs().longValue(), resultPacket.getDirId(), resultPacket.getOwner(), dir);
                    YYIMChatDBUtil.insertOrUpdateCloudFile(remoteDir);
                    int i = 0;
                    while (i < cloudFiles.size()) {
                        YYCloudFile localFile = cloudFiles.get(i);
                        // This uses the same three-key match as for files, so a file and a folder
                        // that share an id under the same parent would cross off the same local
                        // entry.
                        if (localFile.getId().equals(remoteDir.getId()) && localFile.getParentDirId().equals(remoteDir.getParentDirId()) && localFile.getParentOwner().equals(remoteDir.getParentOwner())) {
                            cloudFiles.remove(i);
                            break;
                        }
                        i++;
                    }
                }
            }
            ContentValues values = new ContentValues();
            // Example: a first load sends 0; if the reply carries timestamp T, the folder row now
            // holds T and the next load sends T.
            values.put(YYCloudFile.MODIFY_DATE, resultPacket.getTs());
            YYIMChatDBUtil.updateCloudDirFile(this.dirId, this.owner, values);
            // Example: local children A, B and C with a reply listing A and C leave B in the list;
            // B is deleted only if the code is 200, and with any other code it is kept.
            if (resultPacket.getCode() == 200) {
                for (YYCloudFile tempDeleteFile : cloudFiles) {
                    YYIMChatDBUtil.deleteCloudFile(tempDeleteFile.getId(), tempDeleteFile.getParentDirId(), tempDeleteFile.getParentOwner());
                }
            }
        } catch (Exception e) {
            // The caller is never told about a failure; the exception is only logged.
            YYIMLogger.d("YYIMChatManager", "getCloudFile", e);
        }
    }
}
