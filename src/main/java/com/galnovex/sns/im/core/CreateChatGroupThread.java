/*
 * Checks a group creation request on a worker thread before handing it to the chat group provider,
 * which reports through the same callback. An empty name or an empty invite list yields error 5001
 * and stops there.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import java.util.List;

class CreateChatGroupThread extends Thread {

	CreateChatGroupThread(YYIMChatManager chatManager, String chatGroupName, YYIMCallBack callBack, List invites) {
		this.chatManager = chatManager;
		this.chatGroupName = chatGroupName;
		this.callBack = callBack;
		this.invites = invites;
	}

	@Override
	public void run() {
		if(TextUtils.isEmpty(chatGroupName)){
			if(callBack != null) callBack.onError(5001, "房间名字不能为空");
			return;
		}
		if(invites.size() <= 0){
			if(callBack != null) callBack.onError(5001, "邀请列表不能为空");
			return;
		}
		YYIMProviderHandler.getInstance().getChatGroupProvider().addChatGroup(chatGroupName, invites, callBack);
	}

	final String chatGroupName;

	final YYIMCallBack callBack;

	final List invites;

	final YYIMChatManager chatManager;

}
