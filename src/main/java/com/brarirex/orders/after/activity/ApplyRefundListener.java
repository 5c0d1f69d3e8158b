/*
 * Handles the server reply for ApplyRefundActivity. Every callback first hides progressDialog. A
 * reply whose execSuccess is true sets the shared static ApplicationEx.enabled flag and closes the
 * screen. A false one shows the server's execMsg as a short toast.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyRefundListener implements RequestListener {

	final ApplyRefundActivity activity;

	ApplyRefundListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.progressDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			// getBoolean throws JSONException when execSuccess is missing or not a boolean, so
			// such a body ends in the catch below with only a stack trace.
			if (jO.getBoolean("execSuccess")) {
				ApplicationEx.enabled = true;
				activity.finish();
			} else {
				Toast.makeText(activity, jO.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			activity.progressDialog.cancel();
			e.printStackTrace();
		}

	}

	@Override
	public void requestError(VolleyError error) {
		activity.progressDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		activity.progressDialog.cancel();
	}
}
