/*
 * Handles the reply to a return-cancel request for RefundGoodsSelectActivity, hiding waitDialog in
 * every callback and showing a fixed toast for success or failure.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelRefundListener implements RequestListener {

	final RefundGoodsSelectActivity activity;

	CancelRefundListener(RefundGoodsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			// On success the shared static ApplicationEx.enabled flag is set before finish, so it
			// is already in place when the screen closes; on failure the screen stays open.
			if (jO.getBoolean("execSuccess")) {
				CommonUtils.showSingleToast(activity, "取消退货成功");
				
				ApplicationEx.enabled = true;
				activity.finish();
			} else {
				CommonUtils.showSingleToast(activity, "取消退货失败");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
		activity.waitDialog.cancel();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
