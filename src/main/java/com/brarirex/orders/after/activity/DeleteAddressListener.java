/*
 * Handles the reply to deleting an address on ReturnAddNewAddressActivity. Every callback hides
 * waitDialog. Success shows a fixed toast and closes the screen. A false execSuccess shows the
 * server's execMsg, and a network error shows a fixed error toast.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressListener implements RequestListener {

	final ReturnAddNewAddressActivity activity;

	DeleteAddressListener(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		// The dialog is hidden before parsing, so it is gone even when the body is not valid JSON
		// and the catch only logs.
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			if (jO.getBoolean("execSuccess")) {
				CommonUtils.showSingleToast(activity,
						"删除成功");
				activity.finish();
			} else {
				String execMsg = jO.getString("execMsg");
				CommonUtils.showSingleToast(activity, execMsg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
		Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
