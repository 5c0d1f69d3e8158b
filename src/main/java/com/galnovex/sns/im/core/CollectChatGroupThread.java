/*
 * Runs on its own thread to add a chat group to the user's collected groups. It sends an add
 * MUCCollectPacket addressed to the group and waits for the reply, then updates the local group
 * type. Any exception from the send, the wait or the database write is logged and reported as
 * error 5008 through the optional callback.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;

import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCollectPacket;

class CollectChatGroupThread extends Thread {

	CollectChatGroupThread(YYIMChatManager chatManager, String chatgroupId, YYIMCallBack callBack) {
		this.chatManager = chatManager;
		this.chatgroupId = chatgroupId;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		// Marks the group as collected on the server, then sets chat_group_type to COLLECT_TYPE
		// locally only after the server accepted it.
		MUCCollectPacket iq = new MUCCollectPacket();
		iq.setType(MUCCollectPacket.Type.add);
		iq.setTo(JUMPHelper.processChatGroupId(chatgroupId));
		try {
			// The local update runs only if this call returns normally; a throw goes straight to
			// the catch.
			JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			ContentValues values = new ContentValues();
			values.put("chat_group_type", YYChatGroup.COLLECT_TYPE);
			YYIMChatDBUtil.updateChatGroup(chatgroupId, values);
			if(callBack != null) callBack.onSuccess(null);
		} catch (Exception e) {
			YYIMLogger.d(e);
			if(callBack != null) callBack.onError(5008, "收藏房间失败");
		}
	}

	final String chatgroupId;

	final YYIMCallBack callBack;

	final YYIMChatManager chatManager;

}
