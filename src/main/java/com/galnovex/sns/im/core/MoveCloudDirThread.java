/*
 * Moves a cloud disk directory under a new parent on a worker thread. After the public-disk
 * permission check, it sends a move DirectoryOperationPacket and waits for the reply. It then
 * rewrites the directory's parent id locally and notifies cloud file observers before calling
 * back. Missing permission yields 8006, and any failure, including one in the local update, yields
 * 8005 with the exception message or a default.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.DirectoryOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;

/**
 * 移动文件夹
 */
class MoveCloudDirThread extends Thread {

	MoveCloudDirThread(YYIMChatManager chatManager, String owner, YYIMCallBack callBack, String dirId, String newDirId) {
		this.chatManager = chatManager;
		this.owner = owner;
		this.callBack = callBack;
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
		DirectoryOperationPacket iq = new DirectoryOperationPacket();
		iq.setDirId(dirId);
		iq.setOwner(JUMPHelper.getCloudDiskOwner(owner));
		iq.setNewDirId(newDirId);
		iq.setOperation(OperationPacket.Operation.move);
		try {
			JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			// The local parent id changes only after the server reply returns, so a failed request
			// leaves the database as it was.
			ContentValues values = new ContentValues();
			values.put(YYCloudFile.PARENTDIRID, newDirId);
			YYIMChatDBUtil.updateCloudDirFile(dirId, owner, values);
			YYIMDBNotifier.getInstance().notifyCloudFile();
			if(callBack != null) callBack.onSuccess(null);
		} catch (Exception e) {
			if(callBack != null) callBack.onError(8005, TextUtils.isEmpty(e.getMessage()) ? "移动文件夹失败" :
					e.getMessage());
		}
	}

	final String owner;

	final YYIMCallBack callBack;

	final String dirId;

	final String newDirId;

	final YYIMChatManager chatManager;

}
