package com.brarirex.shop.activity;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows whether the shop is among the user's favourites; retDatas "0" means it is not.
 */
class FavoriteListener implements RequestListener {
	final ProviderDetailsActivity activity;

	FavoriteListener(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				activity.isFavorite = !"0".equals(json.getString("retDatas"));
				activity.storeIcon.setSelected(activity.isFavorite);
				activity.storeText.setText(activity.isFavorite ? "取消收藏" : "收藏");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
