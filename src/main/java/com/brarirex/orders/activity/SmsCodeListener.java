/*
 * Handles the request for an SMS verification code and starts the button countdown. verifyCodeSent
 * records the outcome that VerifyCodeListener checks: 1 after success, 2 after a server failure. A
 * network error leaves it unchanged.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeListener implements RequestListener {
    final SettingPayPwdActivity activity;
    SmsCodeListener(SettingPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
	public void requestSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getBoolean("execSuccess")) {
				activity.verifyCodeSent = 1;
				// The returned retDatas string is kept in accountName and also set as the user's
				// SMS code.
				activity.accountName = jsonObject.getString("retDatas");
				activity.user.setSMSCode(activity.accountName);
				activity.verifyButton.setEnabled(false);
				activity.countdownTask = new CountdownTask(this);
				activity.countdownSeconds = 120;
				// The task runs at once and then every second; counting down from 120, the button
				// is re-enabled about two minutes later.
				activity.timer.schedule(activity.countdownTask, 0L, 1000L);
			} else {
				activity.verifyCodeSent = 2;
				// On failure, the server message is stored in phoneNumber and shown as the toast.
				activity.phoneNumber = jsonObject.getString("execMsg");
				CommonUtils.showSingleToast(activity, activity.phoneNumber);
			}
		} catch (JSONException e) {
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
