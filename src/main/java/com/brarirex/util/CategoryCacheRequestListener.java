/*
 * Request callback used by AppUtils.loadCategories. On a successful answer it stores the retDatas
 * string to category.txt. Errors and unsuccessful answers leave the cached file as it was.
 */
package com.brarirex.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the goods categories to category.txt.
 */
class CategoryCacheRequestListener implements RequestListener {
	final Context context;

	CategoryCacheRequestListener(Context context) {
		this.context = context;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// getBoolean throws when execSuccess is missing; that lands in the catch below and
			// nothing is written.
			if (json.getBoolean("execSuccess")) {
				AppUtils.writeFile(context, json.getString("retDatas"), "category.txt");
			}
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
