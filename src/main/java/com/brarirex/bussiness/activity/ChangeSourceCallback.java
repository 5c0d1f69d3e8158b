/*
 * Handles the server reply after a source is modified. Every callback closes the wait dialog
 * first. A successful reply opens SearchingSourceActivity and finishes the current screen. A
 * failed reply shows the server's execMsg.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.widget.Toast;

import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeSourceCallback implements RequestListener {

    final SearchPictureActivity activity;

    ChangeSourceCallback(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(String s) {
        activity.waitDialog.cancel();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            // execSuccess is read as text and compared with "true", so only that exact value
            // counts as success. A body without the key throws, is caught below and is only
            // logged, and the screen stays open.
            if ("true".equals(jsonObject.getString("execSuccess"))) {
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity,
                        SearchingSourceActivity.class);
                activity.startActivity(intent);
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
