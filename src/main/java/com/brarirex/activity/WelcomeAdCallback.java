/*
 * Saves the welcome ad's picture URL. On an execSuccess reply it parses retDatas as a JSON array
 * and stores the first element's picUrl under wv_url in collectPrefs. A false flag and network
 * errors are ignored.
 */
package com.brarirex.activity;

import com.yy.http.core.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WelcomeAdCallback implements RequestListener {
    final WelcomeActivity activity;

    WelcomeAdCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess")) {
                // 存取Url
                String retDatas = res.getString("retDatas");
                // An empty array makes getJSONObject(0) throw JSONException, which is caught
                // below, so nothing is stored.
                String picUrl = new JSONArray(retDatas).getJSONObject(0).getString("picUrl");
                activity.collectPrefs.put("wv_url", picUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(com.android.volley.VolleyError e) {

    }
}
