/*
 * Receives a registration-check reply and only parses its execSuccess flag; none of the callbacks
 * touch the UI or the activity's state.
 */
package com.brarirex.member.regist.activity;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCheckListener implements RequestListener {
	
	final RegisterActivity activity;
	
	RegisterCheckListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String resposeJson) {
		try {
			// the result is parsed but not used
			new JSONObject(resposeJson).getBoolean("execSuccess");
		} catch (JSONException e) {
			// Malformed JSON or a missing execSuccess key ends up here and is only logged.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {

	}

	@Override
	public void dismissProgress() {

	}
}
