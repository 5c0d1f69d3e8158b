/*
 * Handles the reply to the welcome screen's collect request. On success it sets IsCollect to true
 * in collectPrefs and starts the push ServiceManager's service. Otherwise execMsg is shown through
 * showSingleToast. JSON and network errors are only printed.
 */
package com.brarirex.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;
import com.yy.push.manager.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeCollectCallback implements RequestListener {
    final WelcomeActivity activity;

    WelcomeCollectCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess")) {
                activity.collectPrefs.put("IsCollect", true);
                // The service is started only on a successful reply, after the flag has been
                // stored.
                ServiceManager.getInstance(activity).startService();
            } else {
                String error = res.getString("execMsg");
                CommonUtils.showSingleToast(activity, error);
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
