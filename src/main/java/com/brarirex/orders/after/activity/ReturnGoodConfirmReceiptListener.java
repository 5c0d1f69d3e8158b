/*
 * Handles a confirm-receipt reply for SellerReturnGoodActivity. Success reloads the return detail
 * and sets ApplicationEx.enabled. Failure shows execMsg through CommonUtils.showSingleToast.
 * Transport errors are only printed.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnGoodConfirmReceiptListener implements RequestListener {

	final SellerReturnGoodActivity activity;

	ReturnGoodConfirmReceiptListener(SellerReturnGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			boolean execSuccess = jObject.getBoolean("execSuccess");
			if (execSuccess) {
				// The reload passes activity.userId as the first argument, where
				// ReturnGoodConfirmListener passes its formId.
				activity.queryReturnDetail(activity.userId, activity.returnId);
				ApplicationEx.enabled = true;
			} else {
				CommonUtils.showSingleToast(activity,
						jObject.getString("execMsg"));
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
