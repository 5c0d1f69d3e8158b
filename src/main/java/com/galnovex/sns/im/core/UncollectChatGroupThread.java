/*
 * Runs on its own thread to remove a chat group from the user's collected groups. It sends a
 * remove MUCCollectPacket addressed to the group and waits for the reply before touching the local
 * row. Any exception from the send, the wait or the database update is logged and reported as
 * error 5008 through the optional callback.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;

import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCollectPacket;

class UncollectChatGroupThread extends Thread {

	UncollectChatGroupThread(YYIMChatManager chatManager, String chatgroupId, YYIMCallBack callBack) {
		this.chatManager = chatManager;
		this.chatgroupId = chatgroupId;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		// Removes the group from the collection on the server, then resets chat_group_type to
		// COMMON_TYPE locally after success.
		MUCCollectPacket iq = new MUCCollectPacket();
		iq.setType(MUCCollectPacket.Type.remove);
		iq.setTo(JUMPHelper.processChatGroupId(chatgroupId));
		try {
			// A throw here skips the local reset, so the group stays marked as collected in the
			// database.
			JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			ContentValues values = new ContentValues();
			values.put("chat_group_type", YYChatGroup.COMMON_TYPE);
			YYIMChatDBUtil.updateChatGroup(chatgroupId,values);
			if(callBack != null) callBack.onSuccess(null);
		} catch (Exception e) {
			YYIMLogger.d(e);
			if(callBack != null) callBack.onError(5008, "移除房间失败");
		}
	}

	final String chatgroupId;

	final YYIMCallBack callBack;

	final YYIMChatManager chatManager;
}
