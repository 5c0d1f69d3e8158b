/*
 * Renames a cloud disk directory on a worker thread. After the public-disk permission check, it
 * sends a rename DirectoryOperationPacket. It then writes the server's timestamp and the name from
 * the returned directory into the local row and notifies cloud file observers. Missing permission
 * yields 8006, and any failure yields 8005 with the exception message or a default text.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.DirectoryOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;

/**
 * 云盘目录文件重命名
 */
class RenameCloudDirThread extends Thread {

	RenameCloudDirThread(YYIMChatManager chatManager, String owner, YYIMCallBack callBack, String dirId, String name) {
		this.chatManager = chatManager;
		this.owner = owner;
		this.callBack = callBack;
		this.dirId = dirId;
		this.name = name;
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
		iq.setName(name);
		iq.setOperation(OperationPacket.Operation.rename);
		try {
			OperationResultPacket result = (OperationResultPacket) JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			ContentValues values = new ContentValues();
			values.put(YYCloudFile.MODIFY_DATE, result.getTs());
			// The database gets the name the server returned rather than the requested one, so it
			// holds whatever name the server settled on.
			values.put(YYCloudFile.NAME, result.getDirectory().getName());
			YYIMChatDBUtil.updateCloudDirFile(dirId, owner, values);
			YYIMDBNotifier.getInstance().notifyCloudFile();
			// The callback receives the requested name, not the one stored from the reply.
			if(callBack != null) callBack.onSuccess(name);
		} catch (Exception e) {
			if(callBack != null) callBack.onError(8005, TextUtils.isEmpty(e.getMessage()) ? "重命名失败" :
					e.getMessage());
		}
	}

	final String owner;

	final YYIMCallBack callBack;

	final String dirId;

	final String name;

	final YYIMChatManager chatManager;

}
