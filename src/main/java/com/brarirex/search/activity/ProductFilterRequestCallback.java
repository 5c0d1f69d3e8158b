/*
 * Applies the filter data returned for a product search. On execSuccess it parses retDatas into a
 * SearchProductFilter, empties the activity's brand list and keeps the raw brands object as
 * brandIndex. Then it asks the activity to update its filter titles for the keyword given when the
 * request was made.
 */
package com.brarirex.search.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class ProductFilterRequestCallback implements RequestListener {

	final SearchProductListActivity activity;

	/**
	 * Keyword the request was made for; the titles are built from it and not from the current
	 * search box.
	 */
	final String keyword;

	ProductFilterRequestCallback(SearchProductListActivity activity, String keyword) {

		this.activity = activity;
		this.keyword = keyword;

	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getBoolean("execSuccess")) {
				Type type = new ProductFilterType(this).getType();
				Gson gsonParser = new Gson();
				activity.filter = gsonParser.fromJson(jsonObject.getString("retDatas"), type);
				activity.brandList.clear();
				// retDatas is read a second time as a JSONObject to get brands. If brands is
				// missing, this throws after filter has been replaced and brandList cleared, and
				// updateFilterTitles is skipped.
				activity.brandIndex = jsonObject.getJSONObject("retDatas").getJSONObject("brands");
				activity.updateFilterTitles(keyword, activity.filter);
			} else {
				jsonObject.getString("execMsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError e) {
		Log.i("abk", "");
		e.getMessage();
	}

	@Override
	public void dismissProgress() {
	}

}
