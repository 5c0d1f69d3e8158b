package com.brarirex.homepager.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the addFavorite reply. Success shows a "favourite added" toast; error shows a "request failed" toast.
 */
class AddFavoriteListener implements RequestListener {

	final MessageDetailActivity activity;

	AddFavoriteListener(MessageDetailActivity messageDetailActivity) {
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
		Toast.makeText(activity,
				"收藏成功!", Toast.LENGTH_SHORT)
				.show();
		try {
			// The reply is parsed but never used. Invalid JSON is only printed.
			JSONObject response = new JSONObject(result);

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
		// The failure toast also covers a network error.
		Toast.makeText(activity,
				"网络请求失败!", Toast.LENGTH_SHORT)
				.show();

	}

}
