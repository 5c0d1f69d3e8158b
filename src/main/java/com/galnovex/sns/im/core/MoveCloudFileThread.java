/*
 * Moves one cloud disk file to another directory on a worker thread. After the public-disk
 * permission check, it sends a move AttachmentOperationPacket and uses the returned attachment and
 * timestamp to update local data. The file row is rewritten with the new directory, and both the
 * source and target directories get the server timestamp as their modify date. Observers are then
 * notified and the callback told; failures give 8004 and missing permission gives 8006.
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

/**
 * 移动云盘文件
 */
class MoveCloudFileThread extends Thread {

	MoveCloudFileThread(YYIMChatManager chatManager, String owner, YYIMCallBack callBack, String attachId, String dirId, String newDirId) {
		this.chatManager = chatManager;
		this.owner = owner;
		this.callBack = callBack;
		this.attachId = attachId;
		this.dirId = dirId;
		this.newDirId = newDirId;
	}

	@Override
	public void run() {
		if(owner.equals("cloud_disk_pub_owner") && !chatManager.getYmSettings().isCloudDiskPublicManager
				(YYIMSessionManager.getInstance().getUserId())){
			if(callBack != null) callBack.onError(8006, "您没有权限操作");
			return;
		}
		AttachmentOperationPacket iq = new AttachmentOperationPacket();
		iq.setAttachId(attachId);
		iq.setDirId(dirId);
		iq.setOwner(JUMPHelper.getCloudDiskOwner(owner));
		iq.setOperation(OperationPacket.Operation.move);
		iq.setNewDirId(newDirId);
		try {
			OperationResultPacket result = (OperationResultPacket) JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			// The entry is built from the attachment the server returned, together with the old
			// dirId and the converted owner, and is then passed along with newDirId.
			YYIMChatDBUtil.updateCloudFile(new YYCloudFile(dirId, JUMPHelper.getCloudDiskOwner(owner), result.getAttach()),
					newDirId);
			// One values object serves both directory updates, since both get the same server
			// timestamp.
			ContentValues values = new ContentValues();
			values.put(YYCloudFile.MODIFY_DATE, result.getTs());
			YYIMChatDBUtil.updateCloudDirFile(newDirId, owner, values);
			YYIMChatDBUtil.updateCloudDirFile(dirId, owner, values);
			YYIMDBNotifier.getInstance().notifyCloudFile();
			if(callBack != null) callBack.onSuccess(null);
		} catch (Exception e) {
			YYIMLogger.d("YYIMChatManager", "moveCloudFile : " + (TextUtils.isEmpty(e.getMessage()) ? "移动失败" : e.getMessage()));
			if(callBack != null) callBack.onError(8004, TextUtils.isEmpty(e.getMessage()) ? "移动失败" :
					e.getMessage());
		}
	}

	final String owner;

	final YYIMCallBack callBack;

	final String attachId;

	final String dirId;

	final String newDirId;

	final YYIMChatManager chatManager;

}
