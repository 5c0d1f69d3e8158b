package com.brarirex.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a plain AR-WI answer into a ResultCallback call: execSuccess as the result, execMsg as the
 * message, and the caller's resultCode to tell requests apart. The context is not needed.
 */
public class JsonRequestListener implements RequestListener {

	private final ResultCallback callback;
	private final int resultCode;

	public JsonRequestListener(ResultCallback callback, int resultCode, Context context) {
		this.callback = callback;
		this.resultCode = resultCode;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// opt methods never throw: a missing execSuccess counts false and a missing execMsg
			// gives "".
			callback.onResult(json.optBoolean("execSuccess"), json.optString("execMsg"), resultCode);
		} catch (JSONException e) {
			// Only an answer that is not a JSON object lands here.
			callback.onResult(false, "数据解析错误", resultCode);
		}
	}

	@Override
	public void requestError(VolleyError error) {
		callback.onResult(false, "网络连接失败", resultCode);
	}

	@Override
	public void dismissProgress() {
	}
}
