/*
 * Handles the reply to the return-information submission from RefundGoodsSelectActivity, and each
 * callback hides waitDialog. When execSuccess is true it toasts success, sets
 * ApplicationEx.enabled and closes the screen. When it is false it toasts failure and keeps the
 * screen open.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class RefundGoodsSelectSubmitRequestListener implements RequestListener{
	
	final RefundGoodsSelectActivity activity;
	
	RefundGoodsSelectSubmitRequestListener(RefundGoodsSelectActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		try {
			JSONObject object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				CommonUtils.showSingleToast(activity, "退货信息提交成功");
				ApplicationEx.enabled = true;
				activity.finish();
			} else {
				CommonUtils.showSingleToast(activity, "退货信息提交失败");
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing execSuccess shows no toast at all.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
		activity.waitDialog.cancel();
	}
	
	@Override
	public void dismissProgress(){
		activity.waitDialog.cancel();
	}
}
