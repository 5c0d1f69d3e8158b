/*
 * Deletes a cloud disk directory on a worker thread. After a permission check for the public disk,
 * it sends a delete DirectoryOperationPacket, waits for the reply and then removes the directory's
 * local file rows. Missing permission gives 8006, and any failure gives 8005 with the exception
 * message or a default text.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.DirectoryOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;

/**
 * 删除文件夹
 */
class DeleteCloudDirThread extends Thread {

	DeleteCloudDirThread(YYIMChatManager chatManager, String owner, YYIMCallBack callBack, String dirId) {
		this.chatManager = chatManager;
		this.owner = owner;
		this.callBack = callBack;
		this.dirId = dirId;
	}

	@Override
	public void run() {
		// Only the public disk owner needs the manager check; other owners go straight to the
		// request.
		if(owner.equals("cloud_disk_pub_owner") && !chatManager.getYmSettings().isCloudDiskPublicManager
				(YYIMSessionManager.getInstance().getUserId())){
			if(callBack != null) callBack.onError(8006, "您没有权限操作");
			return;
		}
		DirectoryOperationPacket iq = new DirectoryOperationPacket();
		iq.setDirId(dirId);
		iq.setOwner(JUMPHelper.getCloudDiskOwner(owner));
		iq.setOperation(OperationPacket.Operation.delete);
		try {
			JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			YYIMChatDBUtil.deleteBelongToCloudDirFile(dirId, owner);
			if(callBack != null) callBack.onSuccess(null);
		} catch (Exception e) {
			if(callBack != null) callBack.onError(8005, TextUtils.isEmpty(e.getMessage()) ? "删除文件夹失败" :
					e.getMessage());
		}
	}

	final String owner;

	final YYIMCallBack callBack;

	final String dirId;

	final YYIMChatManager chatManager;

}
