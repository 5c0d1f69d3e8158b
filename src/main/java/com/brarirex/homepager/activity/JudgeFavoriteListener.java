package com.brarirex.homepager.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the judgeFavorite reply. Both success and error show the same "request failed" toast.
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
		Toast.makeText(activity,
				"网络请求失败!", Toast.LENGTH_SHORT)
				.show();
		try {
			// The parsed reply is discarded, and parse errors are only printed.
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
		// The same toast is shown here as on the success path.
		Toast.makeText(activity,
				"网络请求失败!", Toast.LENGTH_SHORT)
				.show();

	}

}
