/*
 * Handles the registration reply. On success it toasts, opens LoginActivity and finishes
 * EditUserInfoActivity; otherwise it toasts execMsg. waitDialog is cancelled on both success and
 * error replies.
 */
package com.brarirex.member.activity;

import android.widget.Toast;

import com.brarirex.member.login.activity.LoginActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterRequestListener implements RequestListener {

	final EditUserInfoActivity activity;

	RegisterRequestListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.waitDialog.cancel();
		try {
			JSONObject obj = new JSONObject(json);
			// getString turns a boolean true into "true" as well, so this matches execSuccess
			// whether it is sent as a boolean or as a string.
			if ("true".equals(obj.getString("execSuccess"))) {
				Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
				// Finishing after opening login takes this screen off the back stack, so Back does
				// not return to it.
				activity.openActivity(LoginActivity.class);
				activity.finish();
			} else {
				Toast.makeText(activity, obj.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}

}
