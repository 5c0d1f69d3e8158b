package com.brarirex.im.sns.log;

import android.content.Context;
import android.os.Handler;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;

/**
 * Logs the app's user in to the IM server with the IM id and token the backend's login gave. The
 * result reaches handler: 1 success, -1 failure, 2 no token.
 */
public class ImConnector {
	/**
	 * One per process, holding the application context so no activity is kept.
	 */
	private static ImConnector instance;

	final Context context;
	/**
	 * Handler of the latest login; a later call replaces an earlier caller's handler.
	 */
	Handler handler;

	private ImConnector(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImConnector getInstance(Context context) {
		if (instance == null) {
			instance = new ImConnector(context);
		}
		return instance;
	}

	/** After the app login: stores id, token and expiry for the token provider, then logs in. */
	public void connect(Handler handler, String imId, String token, String expiration) {
		// Null values are stored as empty strings; the IM id serves as both account and user id.
		YYIMPreferenceConfig.getInstance().setString("EXPIRATION", expiration == null ? "" : expiration);
		login(handler, imId, token, imId);
	}

	/** Logs account in with token; userId is the id the token provider reports. */
	public void login(Handler handler, String account, String token, String userId) {
		this.handler = handler;
		YYIMPreferenceConfig.getInstance().setString("ID", userId == null ? "" : userId);
		YYIMPreferenceConfig.getInstance().setString("TOKEN", token == null ? "" : token);
		// The login itself runs on a new thread.
		new Thread(new LoginTask(this, account, token)).start();
	}
}
