/*
 * Handles the reply to a remind-to-ship request on MyOrderDetailsActivity. The progress dialog is
 * cancelled on every path, and a success or failure toast follows without any reload of the order.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class RemindShipListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    RemindShipListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "提醒发货成功");
            } else {
                CommonUtils.showSingleToast(activity, "提醒发货失败");
            }
        } catch (JSONException e) {
            // A malformed reply leaves the user with no toast, only the closed dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
