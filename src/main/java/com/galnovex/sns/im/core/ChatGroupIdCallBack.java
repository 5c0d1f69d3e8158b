/*
 * Stores a chat group id delivered on success into slot 0 of a caller-owned array; errors and
 * progress are ignored, leaving the slot unchanged.
 */
package com.galnovex.sns.im.core;

class ChatGroupIdCallBack implements YYIMCallBack {

	ChatGroupIdCallBack(YYIMChatManager chatManager, String[] chatGroupIdResult) {
		this.chatManager = chatManager;
		this.chatGroupIdResult = chatGroupIdResult;
	}

	@Override
	public void onSuccess(Object chatGroupId) {
		chatGroupIdResult[0] = (String) chatGroupId;
	}

	@Override
	public void onProgress(int status, String message) {

	}

	@Override
	public void onError(int error, String message) {
	}

	final String chatGroupIdResult[];

	final YYIMChatManager chatManager;

}
