/*
 * Handles the result of submitting a comment: on success it shows a toast and closes the activity,
 * otherwise the screen stays open. The wait dialog is cancelled on success, error and progress
 * dismissal alike.
 */
package com.brarirex.orders.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitListener implements RequestListener {
    final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                JSONObject retDatas = jsonObject
                        .getJSONObject("retDatas");
                // Both the outer execSuccess and the nested retDatas.businessRs must be true; if
                // either is false nothing is shown and the user stays on the form.
                if (retDatas.getBoolean("businessRs")) {
                    Toast.makeText(activity, "评价成功！", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        e.printStackTrace();
        activity.waitDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
