/*
 * Stores the token from a successful reply in tokenPrefs and, when the stored token is nonempty,
 * calls uploadDeviceInfo on WelcomeActivity. A false flag does nothing, and JSON and network
 * errors are printed.
 */
package com.brarirex.activity;

import android.text.TextUtils;
import android.util.Log;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeTokenCallback implements RequestListener {
    final WelcomeActivity activity;

    WelcomeTokenCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess")) {
                String token = res.getString("retDatas");
                Log.e("WelcomeActivity", "requestSuccess");
                activity.tokenPrefs.setToken(token);
                // The check reads the token back from tokenPrefs rather than using the local
                // value, so the upload depends on what was actually stored.
                if (!TextUtils.isEmpty(activity.tokenPrefs.getToken())) {
                    activity.uploadDeviceInfo();
                }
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
        e.printStackTrace();
    }
}
