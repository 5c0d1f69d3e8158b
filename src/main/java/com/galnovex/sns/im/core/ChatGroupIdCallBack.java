package com.galnovex.sns.im.core;

class YYIMChatManager$6 implements YYIMCallBack {

	/**
	 * Writes the created group id into the caller's one-element array, so the caller can read it
	 * once the call is done.
	 */
	YYIMChatManager$6(YYIMChatManager this$0, String[] chatGroupIdResult) {
		this.this$0 = this$0;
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

	final YYIMChatManager this$0;

}
