/*
 * Turns the area-list response into exactly one call of activity.onCityData: the retDatas string
 * when execSuccess is true, otherwise null, and null too on malformed JSON or a network error, so
 * the activity handles every outcome in one method.
 */
package com.brarirex.bussiness.activity;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Area list response of SearchPictureActivity.requestCityData: hands retDatas to the activity.
 */
class CityDataListener implements RequestListener {
    final SearchPictureActivity activity;

    CityDataListener(SearchPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing execSuccess or retDatas key throws JSONException and ends in the catch,
            // which passes null.
            activity.onCityData(json.getBoolean("execSuccess") ? json.getString("retDatas") : null);
        } catch (JSONException e) {
            activity.onCityData(null);
        }
    }

    @Override
    public void requestError(VolleyError error) {
        activity.onCityData(null);
    }

    /**
     * Left empty; the caller gets no progress callback from this listener.
     */
    @Override
    public void dismissProgress() {
    }
}
