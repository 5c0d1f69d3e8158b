/*
 * Handles the server reply to a card payment from the order pay screen. The progress dialog is
 * closed on success, error and dismiss. A reply with execSuccess true opens the card pay result
 * screen and finishes the pay screen, while false shows the server's execMsg.
 */
package com.brarirex.cart.activity;

import android.content.Intent;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;

class CardOrderPayListener implements RequestListener{
	CardOrderPayListener(CardOrderPayActivity activity){
		this.activity = activity;
	}
	private final CardOrderPayActivity activity;
	@Override
	public void requestSuccess(String result) {
		activity.progressDialog.cancel();
		try {
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.getBoolean("execSuccess")){
				Intent intent = new Intent(activity, CardPayResultActivity.class);
				// Here the order id goes under "shippingId", not "orderId" as in
				// CardCheckoutPayListener.
				intent.putExtra("shippingId", activity.orderId);
				activity.startActivity(intent);
				activity.finish();
			}else{
				CommonUtils.showSingleToast(activity, jsonObject.getString("execMsg"));
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; the dialog was already closed above.
			e.printStackTrace();
		}
	}
	@Override
	public void dismissProgress() {
		activity.progressDialog.cancel();
	}
	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
		activity.progressDialog.cancel();
	}
}
