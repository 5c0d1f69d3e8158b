package com.brarirex.homepager.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the judgeFavorite reply. A refused request or an error shows a "request failed" toast; an
 * answer that the user already keeps the information as a favourite shows "already favourite".
 */
class JudgeFavoriteListener implements RequestListener {

	final MessageDetailActivity activity;

	JudgeFavoriteListener(MessageDetailActivity messageDetailActivity) {
		super();
		this.activity = messageDetailActivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.yy.http.core.RequestListener#dismissProgress()
	 */
	@Override
	public void dismissProgress() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.yy.http.core.RequestListener#requestSuccess(java.lang.String)
	 */
	@Override
	public void requestSuccess(String result) {
		try {
			// retDatas is "1" when the user already keeps the information, else "0"; parse errors
			// are only printed.
			JSONObject response = new JSONObject(result);
			if (!response.getBoolean("execSuccess")) {
				Toast.makeText(activity,
						"网络请求失败!", Toast.LENGTH_SHORT)
						.show();
			} else if ("1".equals(response.getString("retDatas"))) {
				Toast.makeText(activity,
						"已收藏!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.yy.http.core.RequestListener#requestError(com.android.volley.VolleyError
	 * )
	 */
	@Override
	public void requestError(VolleyError error) {
		// The same toast is shown here as for a refused request.
		Toast.makeText(activity,
				"网络请求失败!", Toast.LENGTH_SHORT)
				.show();

	}

}
