/*
 * Handles the reply to an account payment. The progress dialog closes on every callback. A
 * successful reply shows a payment-succeeded toast and finishes checkout, and a failed one shows
 * the server's execMsg.
 */
package com.brarirex.cart.activity;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;

class CheckoutPayListener implements RequestListener{
	CheckoutPayListener(CheckoutActivity activity){
		this.activity = activity;
	}
	private final CheckoutActivity activity;
	@Override
	public void requestSuccess(String result) {
		activity.progressDialog.cancel();
		try {
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.getBoolean("execSuccess")){
				CommonUtils.showSingleToast(activity, "支付成功");
				activity.finish();
			}else{
				CommonUtils.showSingleToast(activity, jsonObject.getString("execMsg"));
			}
		} catch (JSONException e) {
			// A malformed reply is only logged, leaving checkout open with no message.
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
