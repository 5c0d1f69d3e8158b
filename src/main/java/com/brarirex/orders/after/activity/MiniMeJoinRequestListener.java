/*
 * Handles the reply to a 小ME intervention request on RefundGoodsDetailActivity. When execSuccess
 * is true it toasts success, calls loadDetail and sets ApplicationEx.enabled; otherwise it toasts
 * failure.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class MiniMeJoinRequestListener implements RequestListener{
	
	final RefundGoodsDetailActivity activity;
	
	MiniMeJoinRequestListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				Toast.makeText(activity, "小ME介入成功", Toast.LENGTH_SHORT).show();
				activity.loadDetail();
				ApplicationEx.enabled = true;
			} else {
				Toast.makeText(activity, "小ME介入失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}
	
	/**
	 * None of the callbacks here touch the activity's waitDialog, so this method has nothing to
	 * dismiss.
	 */
	@Override
	public void dismissProgress(){
		
	}
}
