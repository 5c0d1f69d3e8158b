/*
 * Acts as the second step of a password change. On success it receives a token and issues an HTTP
 * PUT to the password servlet carrying that token and the new password, with
 * ModifyPasswordResultCallback handling the result. Errors and progress pass straight to the
 * wrapped callback, which these methods call without a null check.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.BaseBuilder;

class ModifyPasswordCallBack implements YYIMCallBack {

	ModifyPasswordCallBack(YYIMChatManager chatManager, String newPassword, YYIMCallBack callBack) {
		this.chatManager = chatManager;
		this.newPassword = newPassword;
		this.callBack = callBack;
	}

	@Override
	public void onSuccess(Object token) {
		final String etpKey = chatManager.getYmSettings().getEtpKey();
		final String appKey = chatManager.getYmSettings().getAppKey();
		final String userId = YYIMSessionManager.getInstance().getUserId();
		String path;
		// Path shape is servlet/etpKey/appKey/userId/password, with values taken from settings and
		// the current session.
		path = chatManager.getYmSettings().getModifyPasswordServlet() + "/" + etpKey + "/" + appKey + "/" + userId + "/password";
		BaseBuilder builder = YYHttpClient.put()
				.url(path);
		builder.addParams("token", (String) token).addParams("password", newPassword);
		builder.build().execute(new ModifyPasswordResultCallback(this));
	}

	@Override
	public void onError(int errCode, String msg) {
		callBack.onError(errCode, msg);
	}

	@Override
	public void onProgress(int step, String msg) {
		callBack.onProgress(step, msg);
	}

	final String newPassword;

	final YYIMCallBack callBack;

	final YYIMChatManager chatManager;
}
