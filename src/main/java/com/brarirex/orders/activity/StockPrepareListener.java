/*
 * Handles the reply to a stock-preparation request on MyOrderDetailsActivity, cancelling the
 * progress dialog on every outcome. Success shows a done toast and reloads the order with the same
 * orderId and sellUrl, and failure shows a failure toast.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class StockPrepareListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    StockPrepareListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "备货备料完成");
                // Reloaded so the details show the order after stock preparation.
                activity.loadOrderDetail(activity.orderId, activity.sellUrl);
            } else {
                CommonUtils.showSingleToast(activity, "备货备料失败！");
            }
        } catch (JSONException e) {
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
