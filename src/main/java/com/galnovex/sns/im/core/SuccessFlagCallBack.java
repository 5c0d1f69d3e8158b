/*
 * Lets a caller share a one-element boolean array with an operation and read the outcome from it
 * afterwards. Success writes true, an error writes false, and progress leaves the slot as it was.
 */
package com.galnovex.sns.im.core;

/**
 * 将回调结果是否成功记录到isSuccess[0]
 */
class SuccessFlagCallBack implements YYIMCallBack {
	final YYIMChatManager chatManager;
	final boolean[] isSuccess;

	SuccessFlagCallBack(YYIMChatManager chatManager, boolean[] isSuccess) {
		this.chatManager = chatManager;
		this.isSuccess = isSuccess;
	}

	@Override
	public void onSuccess(Object resource) {
		isSuccess[0] = true;
	}

	@Override
	public void onError(int errorCode, String errorInfo) {
		isSuccess[0] = false;
	}

	@Override
	public void onProgress(int status, String message) {
	}
}
