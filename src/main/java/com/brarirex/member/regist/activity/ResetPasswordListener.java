/*
 * Handles a password-reset reply read as raw JSON. A true execSuccess toasts success and closes
 * NewPasswordActivity, while false shows the server's execMsg and keeps the screen open. Parse
 * errors and request errors are only logged.
 */
package com.brarirex.member.regist.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码回调方法
 *
 */
class ResetPasswordListener implements RequestListener {

	final NewPasswordActivity activity;

	ResetPasswordListener(NewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dismissProgress() {
	}

	@Override
	public void requestSuccess(String resposeJson) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resposeJson);
			// getBoolean also accepts the strings "true" and "false"; other values or a missing
			// key throw JSONException.
			boolean flag = jsonObject.getBoolean("execSuccess");
			if (flag) {
				Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT)
						.show();
				activity.finish();
			} else {
				Toast.makeText(activity,
						jsonObject.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}
}
