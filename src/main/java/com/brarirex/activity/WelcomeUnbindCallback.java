/*
 * Logs the raw reply of a device-unbind request at info level and prints any network error. The
 * reply is not parsed, and no state changes.
 */
package com.brarirex.activity;

import android.util.Log;

import com.yy.http.core.RequestListener;

class WelcomeUnbindCallback implements RequestListener {
    final WelcomeActivity activity;

    WelcomeUnbindCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        Log.i("WelcomeActivity", "requestSuccess: 解除设备绑定。。 " + response);
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(com.android.volley.VolleyError e) {
        e.printStackTrace();
    }
}
