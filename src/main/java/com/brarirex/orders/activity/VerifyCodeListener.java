/*
 * Handles the verification-code check. On success it moves on to SettingNewPwdActivity only if an
 * SMS code was obtained, passing accountName as the SMScode extra, and closes this screen. A
 * server failure shows execMsg.
 */
package com.brarirex.orders.activity;

import android.content.Intent;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeListener implements RequestListener {
    final SettingPayPwdActivity activity;

    VerifyCodeListener(SettingPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
	public void requestSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getBoolean("execSuccess")) {
				// A value of 1 means the code request succeeded. A value of 0 prompts the user to
				// get a code first. Any other value, such as the 2 set after a failed request,
				// shows nothing.
				if (activity.verifyCodeSent == 1) {
					activity.user.setSMSCode(activity.accountName);
					Intent intent = new Intent(activity,
							SettingNewPwdActivity.class);
					intent.putExtra("SMScode", activity.accountName);
					activity.startActivity(intent);
					activity.finish();
				} else if (activity.verifyCodeSent == 0) {
					CommonUtils
							.showSingleToast(activity, "请先获取验证码");
				}
			}
				else {
					CommonUtils.showSingleToast(activity,
							""+jsonObject.getString("execMsg"));
				}
			}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError e) {
		e.printStackTrace();
	}
	@Override
	public void dismissProgress() {
		
	}
}
