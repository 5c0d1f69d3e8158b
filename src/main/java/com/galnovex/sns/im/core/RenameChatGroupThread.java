/*
 * Renames a chat group on its own thread through the chat-group provider and reports the result to
 * an optional callback. Success passes null to onSuccess. No server response maps to error 2000
 * and a lost connection to 4001. Any other exception maps to code 0 with the exception's message.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.log.YYIMLogger;

import org.jump.JUMPException;

class RenameChatGroupThread extends Thread {
	final YYIMChatManager chatManager;

	final String chatGroupId;
	final String name;
	final YYIMCallBack yyimCallBack;

	RenameChatGroupThread(YYIMChatManager chatManager, String chatGroupId, String name, YYIMCallBack yyimCallBack) {
		this.chatManager = chatManager;
		this.chatGroupId = chatGroupId;
		this.name = name;
		this.yyimCallBack = yyimCallBack;
	}

	public void run() {
		YYIMLogger.v("YYIMChatManager", "renameChatGroup");
		try {
			YYIMProviderHandler.getInstance().getChatGroupProvider().reNameChatGroup(chatGroupId, name);
			if (yyimCallBack != null) {
				yyimCallBack.onSuccess(null);
			}
		} catch (JUMPException.NoResponseException e) {
			YYIMLogger.d(e);
			if (yyimCallBack != null) {
				yyimCallBack.onError(2000, "服务器未响应");
			}
		} catch (JUMPException.NotConnectedException e) {
			YYIMLogger.d(e);
			if (yyimCallBack != null) {
				yyimCallBack.onError(4001, "未连接");
			}
		} catch (Exception e) {
			YYIMLogger.d(e);
			if (yyimCallBack != null) {
				yyimCallBack.onError(0, e.getMessage());
			}
		}
	}
}
