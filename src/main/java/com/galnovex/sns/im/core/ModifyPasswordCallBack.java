package com.galnovex.sns.im.core;

import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.BaseBuilder;

class YYIMChatManager$40 implements YYIMCallBack {

	YYIMChatManager$40(YYIMChatManager this$0, String newPassword, YYIMCallBack callBack) {
		this.this$0 = this$0;
		this.newPassword = newPassword;
		this.callBack = callBack;
	}

	@Override
	public void onSuccess(Object token) {
		final String etpKey = this$0.getYmSettings().getEtpKey();
		final String appKey = this$0.getYmSettings().getAppKey();
		final String userId = YYIMSessionManager.getInstance().getUserId();
		String path;
		path = this$0.getYmSettings().getModifyPasswordServlet() + "/" + etpKey + "/" + appKey + "/" + userId + "/password";
		BaseBuilder builder = YYHttpClient.put()
				.url(path);
		builder.addParams("token", (String) token).addParams("password", newPassword);
		builder.build().execute(new YYIMChatManager$40$1(this));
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

	final YYIMChatManager this$0;
}
