/*
 * Handles a save-address reply for AddNewAddressActivity with the same steps as
 * SubmitAddressListener. It cancels the wait dialog, then finishes the screen when execSuccess is
 * true or toasts execMsg when it is false. Finishing returns to the address list, which reloads on
 * resume, and any request error shows a fixed server-error toast.
 */
package com.brarirex.member.address.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitAddressRetryListener implements RequestListener {
	final AddNewAddressActivity activity;

	SubmitAddressRetryListener(AddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		JSONObject modifyJSON;
		try {
			modifyJSON = new JSONObject(response);
			boolean successed = modifyJSON.getBoolean("execSuccess");
			if (successed) {
				activity.finish();
			} else {
				String message = modifyJSON.getString("execMsg");
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A JSON error leaves the form open, and nothing is shown apart from the stack trace.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
		// The same fixed server-error text is shown for every Volley failure, whether a timeout or
		// an HTTP error status.
		Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}
}
