/*
 * Receives the related-word response for SearchShopListActivity. When execSuccess is true, it
 * parses retDatas into SearchRelatedWordBean objects, stores them as relatedWords and passes the
 * same list to relatedWordAdapter. Other replies, parse errors and network errors leave both
 * unchanged.
 */
package com.brarirex.search.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class RelatedWordRequestListener implements RequestListener {
    final SearchShopListActivity activity;

    RelatedWordRequestListener(SearchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void dismissProgress() {
	}

    @Override
	public void requestSuccess(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			boolean execSuccess = obj.getBoolean("execSuccess");
			if(execSuccess){
                Type type = new RelatedWordListTypeToken(this).getType();
				Gson gson = new Gson();
                // ShopRelatedWordItemClickListener indexes relatedWords by row position, so it is
                // assigned together with the adapter data to keep the two in step.
                activity.relatedWords = gson.fromJson(obj.getString("retDatas"), type);
                activity.relatedWordAdapter.setData(activity.relatedWords);
			}else{
				String execMsg = obj.getString("execMsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
	public void requestError(VolleyError error) {
		Log.i("abk", "");
		String errorMsg = error.getMessage();
	}
}
