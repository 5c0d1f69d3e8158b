package com.brarirex.util;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds up the unread counts of the message types and shows the sum in the bubble, hiding it when
 * there is none.
 */
class UnreadMessageCountListener implements RequestListener {
	final TextView bubble;

	UnreadMessageCountListener(TextView bubble) {
		this.bubble = bubble;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONArray types = json.optJSONArray("retDatas");
			int count = 0;
			for (int i = 0; types != null && i < types.length(); i++) {
				count += IntParser.parseIntOrDefault(types.getJSONObject(i).optString("unReadCount"));
			}
			bubble.setText(String.valueOf(count));
			bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
	}

	@Override
	public void dismissProgress() {
	}
}
