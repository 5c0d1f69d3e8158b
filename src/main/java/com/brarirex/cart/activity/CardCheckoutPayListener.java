/*
 * Handles the server reply to a card payment started from card checkout. Every callback closes the
 * activity's progress dialog. A successful reply opens the card pay result screen for the order
 * and finishes checkout; a failed one shows the server's execMsg.
 */
package com.brarirex.cart.activity;

import android.content.Intent;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;

class CardCheckoutPayListener implements RequestListener{
	CardCheckoutPayListener(CardCheckoutActivity activity){
		this.activity = activity;
	}
	private final CardCheckoutActivity activity;
	@Override
	public void requestSuccess(String result) {
		activity.progressDialog.cancel();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A body without execSuccess, or one that is not JSON, throws JSONException and is
			// only logged, so the user stays on checkout with no message.
			if(jsonObject.getBoolean("execSuccess")){
				Intent intent = new Intent(activity, CardPayResultActivity.class);
				// The order id travels under the "orderId" extra, while CardOrderPayListener uses
				// "shippingId".
				intent.putExtra("orderId", activity.orderData.getOrderId());
				activity.startActivity(intent);
				activity.finish();
			}else{
				CommonUtils.showSingleToast(activity, jsonObject.getString("execMsg"));
			}
		} catch (JSONException e) {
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
