/*
 * Handles the server reply to publishing a picture source request. Every callback cancels the wait
 * dialog. Success shows a toast and finishes the activity. A failed reply shows the server's
 * execMsg, and network errors are only logged.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class PicturePublishResultListener implements RequestListener {

    final SearchPictureActivity activity;

    PicturePublishResultListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(String s) {
        activity.waitDialog.cancel();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            // getBoolean throws if execSuccess is missing or cannot be read as a boolean. That
            // case lands in the catch, is only logged, and leaves the screen open without a
            // message.
            if (jsonObject.getBoolean("execSuccess")) {
                Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, jsonObject.getString("execMsg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        error.printStackTrace();
    }

    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
