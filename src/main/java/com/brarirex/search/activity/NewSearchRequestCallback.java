/*
 * Takes the related-word response for the new search screen. It parses the JSON envelope, and when
 * execSuccess is true it turns the retDatas string into a list of related words, stores it as the
 * activity's relatedWords and passes it to the adapter.
 */
package com.brarirex.search.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class NewSearchRequestCallback implements RequestListener {

	final SearchingNewActivity activity;

	NewSearchRequestCallback(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// When execSuccess is false, relatedWords and the adapter keep their earlier contents.
			if (jsonObject.getBoolean("execSuccess")) {
				Type type = new NewSearchRelatedWordsType(this).getType();
				Gson gsonParser = new Gson();
				activity.relatedWords = gsonParser.fromJson(jsonObject.getString("retDatas"), type);
				activity.relatedWordAdapter.setData(activity.relatedWords);
			} else {
				jsonObject.getString("execMsg");
			}
		} catch (JSONException e) {
			// Bad JSON or a missing execSuccess or retDatas key is caught here and only printed,
			// so nothing on the activity changes.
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
