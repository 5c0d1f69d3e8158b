/*
 * Handles the server reply to posting a product review, and every outcome first cancels the wait
 * dialog. A reply counts as a success only when execSuccess and retDatas.businessRs are both true;
 * that case shows a toast and closes the screen. Other well-formed replies keep the screen open
 * and show a failure toast.
 */
package com.brarirex.orders.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitCallback implements RequestListener {
    final CommentGoodActivity activity;

    CommentSubmitCallback(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String content) {
        activity.waitDialog.cancel();
        // Malformed JSON or a missing key only prints the stack trace, and no toast appears.
        try {
            JSONObject jeJsonObject = new JSONObject(content);
            boolean execSuccess = jeJsonObject
                    .getBoolean("execSuccess");
            if (execSuccess) {
                JSONObject data = jeJsonObject.getJSONObject("retDatas");
                boolean businessRs = data.getBoolean("businessRs");
                if (businessRs) {
                    Toast.makeText(activity, "发表评价成功！", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, "发表评价失败,请稍后重试！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "发表评价失败,请稍后重试！", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        // Network errors cancel the dialog and log the error without telling the user.
        activity.waitDialog.cancel();
        e.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }

}
