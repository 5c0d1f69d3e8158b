/*
 * String request callback for the seller quote detail screen that opens SeekSourceListActivity
 * when the response's execSuccess is true. Otherwise it toasts execMsg, and network failures toast
 * the error's message.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.widget.Toast;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成功后跳转到寻源商列表页面
 */
class SeekSourceListListener implements RequestListener {

	final QuoteDetailSellerActivity activity;

	SeekSourceListListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("execSuccess");
			if (success) {
				Intent intent = new Intent(activity,
						SeekSourceListActivity.class);
				// The current activity is not finished, so going back returns to it.
				activity.startActivity(intent);

			} else {
				String execMsg = json.getString("execMsg");
				Toast.makeText(activity, execMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Unparseable JSON or a missing key is only logged, so the user stays on the current
			// screen with no feedback.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(com.android.volley.VolleyError error) {
		String message = error.getMessage();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {
	}

}
