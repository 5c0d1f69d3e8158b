/*
 * Receives the result of the message-board publish request, and every callback cancels the
 * activity's wait dialog. If execSuccess is true, the activity finishes with RESULT_OK and an
 * empty Intent. If it is false, execMsg is shown as a short toast.
 */
package com.brarirex.orders.after.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class PublishMessageBoardRequestListener implements RequestListener {

	final PublishMessageBoardActivity activity;

	PublishMessageBoardRequestListener(PublishMessageBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		// The dialog is cancelled before parsing, so it closes even when the response is bad.
		// Invalid JSON or a missing key is only logged.
		activity.waitDialog.cancel();
		JSONObject dataObj;
		try {
			dataObj = new JSONObject(response);
			boolean execSuccess = dataObj.getBoolean("execSuccess");

			if (execSuccess) {
				Intent data = new Intent();
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			} else {
				String msg = dataObj.getString("execMsg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			activity.waitDialog.cancel();
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}
}
