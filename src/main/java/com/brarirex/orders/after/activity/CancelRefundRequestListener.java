/*
 * Reacts to the reply of a request that cancels a goods return on RefundGoodsDetailActivity, and
 * every callback hides its waitDialog. When execSuccess is true it shows a success toast, calls
 * loadDetail and sets ApplicationEx.enabled. Otherwise it shows a failure toast.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class CancelRefundRequestListener implements RequestListener{
	
	final RefundGoodsDetailActivity activity;
	
	CancelRefundRequestListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		try {
			JSONObject object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				Toast.makeText(activity, "取消退货成功", Toast.LENGTH_SHORT).show();
				activity.loadDetail();
				ApplicationEx.enabled = true;
			} else {
				Toast.makeText(activity, "取消退货失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or that has no execSuccess, shows no toast and only prints
			// the stack trace.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
	}
	
	@Override
	public void dismissProgress(){
		activity.waitDialog.cancel();
	}
}
