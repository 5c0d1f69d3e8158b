package com.brarirex.im.sns.log;

import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatManager;

/**
 * Runs one IM login off the UI thread; without a token it reports 2 at once.
 */
class LoginTask implements Runnable {
	final ImConnector connector;
	final String account;
	final String token;

	LoginTask(ImConnector connector, String account, String token) {
		this.connector = connector;
		this.account = account;
		this.token = token;
	}

	@Override
	public void run() {
		// A missing account or token never reaches the IM server.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
			// Without a handler the result is dropped.
			if (connector.handler != null) {
				connector.handler.sendEmptyMessage(2);
			}
			return;
		}
		// The result arrives later through LoginCallback.
		YYIMChatManager.getInstance().login(account, new LoginCallback(this));
	}
}
