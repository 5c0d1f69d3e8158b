/*
 * Callbacks for RefundMoneyDetailActivity's cancel-refund request. Each one hides waitDialog
 * before anything else, and a false execSuccess shows the server's execMsg without reloading.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to cancelling a refund, and on success calls loadRefundDetail to refresh the
 * screen.
 */
class RefundCancelListener implements RequestListener {

	final RefundMoneyDetailActivity activity;

	RefundCancelListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			// Unlike the address and return listeners, success here does not finish the screen; it
			// shows a toast and reloads the same detail.
			if (jO.getBoolean("execSuccess")) {
				Toast.makeText(activity, "取消退款成功", Toast.LENGTH_SHORT).show();
				activity.loadRefundDetail();
			} else {
				Toast.makeText(activity, jO.getString("execMsg"),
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
		activity.waitDialog.cancel();
	}

}
