/*
 * Handles the reply to a send request for SellerReturnGoodActivity. Success shows a fixed toast,
 * reloads the return detail and sets ApplicationEx.enabled. Failure shows execMsg, and both
 * outcomes go through CommonUtils.showSingleToast. Transport errors are only printed, and no
 * dialog is touched.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnGoodSendListener implements RequestListener {

	final SellerReturnGoodActivity activity;

	ReturnGoodSendListener(SellerReturnGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			boolean execSuccess = jObject.getBoolean("execSuccess");
			if (execSuccess) {
				CommonUtils.showSingleToast(activity, "请求发送成功，请等待平台处理！");
				activity.queryReturnDetail(activity.userId, activity.returnId);
				ApplicationEx.enabled = true;
			} else {
				String msg = jObject.getString("execMsg");
				CommonUtils.showSingleToast(activity, msg);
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
