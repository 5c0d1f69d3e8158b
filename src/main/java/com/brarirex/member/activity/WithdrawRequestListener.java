/*
 * Handles the withdrawal submit reply for EnsureDrawMoneyActivity. It closes the screen when
 * execSuccess is true and otherwise toasts execMsg, and every callback cancels waitDialog.
 */
package com.brarirex.member.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawRequestListener implements RequestListener {

	final EnsureDrawMoneyActivity activity;

	WithdrawRequestListener(EnsureDrawMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void requestSuccess(String result) {
		activity.waitDialog.cancel();
		JSONObject json;
		try {
			json = new JSONObject(result);
			// getBoolean also accepts the strings "true" and "false". A missing key throws
			// JSONException, which is caught below and leaves the screen open.
			if (json.getBoolean("execSuccess")) {
				// Finishing returns the user to the previous screen only after a successful
				// submit.
				activity.finish();
			} else {
				CommonUtils
						.showSingleToast(activity, json.getString("execMsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void dismissProgress() {
		// Cancels the same wait dialog shown by submitWithdraw.
		activity.waitDialog.cancel();
	}

}
