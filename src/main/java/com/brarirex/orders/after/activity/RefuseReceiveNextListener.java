/*
 * Handles a RefuseReceiveGoodsActivity reply whose success moves on to the refund detail screen.
 * It opens RefundMoneyDetailActivity with the activity's orderId and finishes the current screen.
 * A false execSuccess shows execMsg and keeps the screen open, and every callback hides
 * waitDialog.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RefuseReceiveNextListener implements RequestListener {

	final RefuseReceiveGoodsActivity activity;

	RefuseReceiveNextListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		// The dialog is hidden first, so a malformed body still leaves no dialog on screen.
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			if (jO.getBoolean("execSuccess")) {
				Intent intent = new Intent(activity,
						RefundMoneyDetailActivity.class);
				intent.putExtra("orderId", activity.orderId);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, jO.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			activity.waitDialog.cancel();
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
