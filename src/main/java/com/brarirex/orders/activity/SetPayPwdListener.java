/*
 * Handles the set-payment-password response. On success it records hasPayPwd as true in the
 * activity's prefs, shows a success toast and closes the activity; otherwise it shows the server's
 * execMsg. Network errors are only logged and leave the screen open.
 */
package com.brarirex.orders.activity;

import android.widget.Toast;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SetPayPwdListener implements RequestListener {
    final SettingNewPwdActivity activity;

    SetPayPwdListener(SettingNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
	public void requestSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getBoolean("execSuccess")) {
				activity.prefs.put("hasPayPwd", true);
				CommonUtils.showSingleToast(activity, "恭喜，您的支付密码设置成功！");
				activity.finish();
			} else {
				Toast.makeText(activity, jsonObject.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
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
