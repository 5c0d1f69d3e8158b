/*
 * Handles the reply to saving an address on ReturnAddNewAddressActivity. Success closes the screen
 * with no toast, a false execSuccess shows execMsg, and a network error shows a fixed error toast.
 * waitDialog is hidden in every callback.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressListener implements RequestListener {

	final ReturnAddNewAddressActivity activity;

	SaveAddressListener(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		// The dialog is hidden before parsing, so a body that is not valid JSON leaves no dialog
		// behind and is only logged.
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			if (jO.getBoolean("execSuccess")) {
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
		CommonUtils.showSingleToast(activity, "服务器异常");
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
