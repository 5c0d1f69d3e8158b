/*
 * Takes the related-word response for the business list screen. It parses the JSON envelope, and
 * when execSuccess is true it turns the retDatas string into a list of related words, stores that
 * list on the activity and passes it to the suggestion adapter.
 */
package com.brarirex.search.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessSearchCallback implements RequestListener {

	final SearchingBussinessListActivity activity;

	BusinessSearchCallback(SearchingBussinessListActivity activity) {

		this.activity = activity;

	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// When execSuccess is false, the activity's earlier suggestions and the adapter stay
			// as they were.
			if (jsonObject.getBoolean("execSuccess")) {
				Type type = new BusinessRelatedWordsType(this).getType();
				Gson gsonParser = new Gson();
				activity.searchRelatedWords = gsonParser.fromJson(jsonObject.getString("retDatas"), type);
				activity.relatedWordAdapter.setData(activity.searchRelatedWords);
			} else {
				jsonObject.getString("execMsg");
			}
		} catch (JSONException e) {
			// Bad JSON or a missing execSuccess or retDatas key ends up here and is only printed,
			// so the adapter keeps its old data.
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
