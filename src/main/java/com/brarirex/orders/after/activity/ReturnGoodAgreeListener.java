/*
 * Handles the reply after the seller agrees to a return in SellerReturnGoodActivity. Success shows
 * a fixed toast and opens SendReceivingAddressActivity with no extras. Failure toasts execMsg, and
 * a transport error toasts the VolleyError message. No progress dialog is touched in any callback.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnGoodAgreeListener implements RequestListener {

	final SellerReturnGoodActivity activity;

	ReturnGoodAgreeListener(SellerReturnGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			boolean execSuccess = jObject.getBoolean("execSuccess");
			if (execSuccess) {
				Toast.makeText(activity, "已同意退货申请", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(activity,
						SendReceivingAddressActivity.class);
				activity.startActivity(intent);
			} else {
				String msg = jObject.getString("execMsg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError e) {
		String errorMsg = e.getMessage();
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {

	}

}
