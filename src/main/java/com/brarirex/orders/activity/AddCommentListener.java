/*
 * Handles the server reply to an append-comment request for AddCommentGoodActivity. The wait
 * dialog is closed on every outcome. A true execSuccess flag shows a success toast and closes the
 * screen, and a false one shows a retry toast.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class AddCommentListener implements RequestListener {
    final AddCommentGoodActivity activity;

    AddCommentListener(AddCommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        // Cancelled before parsing, so the dialog also goes away when the reply is not valid JSON
        // or lacks execSuccess.
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "追加评价成功！");
                activity.finish();
            } else {
                CommonUtils.showSingleToast(activity, "追加评价失败,请稍后重试！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        activity.waitDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
