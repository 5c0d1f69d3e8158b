/*
 * Renames one cloud disk file on a worker thread. After the public-disk permission check, it sends
 * a rename AttachmentOperationPacket. It then stamps the server timestamp onto the containing
 * directory and writes both the timestamp and the returned name into the file row. Cloud file
 * observers are notified before the callback runs; missing permission yields 8006 and failures
 * yield 8005.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;

/**
 * 云盘文件重命名
 */
class RenameCloudFileThread extends Thread {

	RenameCloudFileThread(YYIMChatManager chatManager, String owner, YYIMCallBack callBack, String attachId, String dirId, String name) {
		this.chatManager = chatManager;
		this.owner = owner;
		this.callBack = callBack;
		this.attachId = attachId;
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
		AttachmentOperationPacket iq = new AttachmentOperationPacket();
		iq.setAttachId(attachId);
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
			// This runs before NAME is added, so the directory row receives only the modify date;
			// the same values object then gains the name for the file row.
			YYIMChatDBUtil.updateCloudDirFile(dirId, owner, values);
			values.put(YYCloudFile.NAME, result.getAttach().getName());
			YYIMChatDBUtil.updateCloudFile(attachId, dirId, owner, values);
			YYIMDBNotifier.getInstance().notifyCloudFile();
			// Reports the requested name, which can differ from the server-returned name stored
			// above.
			if(callBack != null) callBack.onSuccess(name);
		} catch (Exception e) {
			if(callBack != null) callBack.onError(8005, TextUtils.isEmpty(e.getMessage()) ? "重命名失败" :
					e.getMessage());
		}
	}

	final String owner;

	final YYIMCallBack callBack;

	final String attachId;

	final String dirId;

	final String name;

	final YYIMChatManager chatManager;

}
