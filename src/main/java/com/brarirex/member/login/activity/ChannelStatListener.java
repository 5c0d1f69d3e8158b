/*
 * Parses the response of a request as JSON and reads its execSuccess flag without acting on the
 * value. Malformed JSON or a missing key throws JSONException, which is only printed. The error
 * and progress callbacks do nothing.
 */
package com.brarirex.member.login.activity;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelStatListener implements RequestListener {
	final LoginActivity activity;
	ChannelStatListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject object = new JSONObject(result);
			object.getBoolean("execSuccess");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismissProgress() {
	}

	@Override
	public void requestError(VolleyError error) {
	}
}
