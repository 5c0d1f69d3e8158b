/*
 * Sends the version-check request and hands the reply to one of two listeners:
 * VersionCheckCallback for a ResultCallback, or VersionResponseListener for a Handler. Both
 * listeners read the checker's context field, so the instance must keep the context it was created
 * with.
 */
package com.brarirex.h.version;

import android.content.Context;
import android.os.Handler;

import com.brarirex.callback.ResultCallback;
import com.yy.http.YYRequest;

import java.util.HashMap;
import java.util.Map;

public class VersionChecker {

	/**检查版本更新的标识*/
	public static final int UPDATE_REQUEST_CODE = 11111;

	/**
	 * Handler message code that VersionResponseListener sends with a parsed VersionBean.
	 */
	public static final int SUCCESS_CODE = 10000;

	/**
	 * Handler message code sent with no payload when the check reports failure or returns empty
	 * data.
	 */
	public static final int FAILURE_CODE = 10001;

	private static VersionChecker instance = null;

	/**
	 * Package-visible so the listeners can read strings through it.
	 */
	Context context;

	/**
	 * The first call creates the instance; later calls return it and ignore their context
	 * argument.
	 */
	public static VersionChecker getInstance(Context context) {
		if (instance == null) {
			synchronized (VersionChecker.class) {
				instance = new VersionChecker(context);
			}
		}

		return instance;
	}
	
	private VersionChecker(Context context) {
		this.context = context;
	}

	/**
	 * 检查是否可以跟新
	 * @param callback 监听器回调
	 */
	public void checkVersion(ResultCallback callback) {

		// Only an Accept header is sent, so the reply is requested as JSON.
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");

		// Posts with no parameters; the result arrives asynchronously through
		// VersionCheckCallback.
		YYRequest.post(this.context, "http://server.example//checkVer", null,
				headers, new VersionCheckCallback(this, callback));
	}

	/**
	 * 检查是否可以更新
	 * @param handler 接收检查结果的Handler
	 */
	public void checkVersionToHandler(Handler handler) {

		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");

		// Same request as checkVersion, but the reply is parsed into Handler messages.
		YYRequest.post(this.context, "http://server.example//checkVer", null,
				headers, new VersionResponseListener(this, handler));
	}
}
