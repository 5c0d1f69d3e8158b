/*
 * Handles the reply to a confirm request in SellerReturnGoodActivity. Success shows a toast,
 * reloads the return detail using the formId given at construction and the activity's returnId,
 * and sets the static ApplicationEx.enabled flag. Failure toasts execMsg.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnGoodConfirmListener implements RequestListener {

	final SellerReturnGoodActivity activity;
	final String formId;

	ReturnGoodConfirmListener(SellerReturnGoodActivity activity, String formId) {
		this.activity = activity;
		this.formId = formId;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			boolean execSuccess = jObject.getBoolean("execSuccess");
			if (execSuccess) {
				Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
				activity.queryReturnDetail(formId, activity.returnId);
				// Set after the reload is started. The receipt, refuse and send listeners set the
				// same static flag on success.
				ApplicationEx.enabled = true;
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
