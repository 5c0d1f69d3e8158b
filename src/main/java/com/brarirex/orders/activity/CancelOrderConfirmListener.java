/*
 * Handles the reply to a confirm-cancel request on MyOrderDetailsActivity. The progress dialog is
 * closed first on every path. A true execSuccess shows a toast and reloads the order so the screen
 * reflects its new state; otherwise only a failure toast appears.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderConfirmListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    CancelOrderConfirmListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "确认取消订单成功！");
                // Reuses the activity's current orderId and sellUrl, so the reload stays on the
                // same order and view.
                activity.loadOrderDetail(activity.orderId, activity.sellUrl);
            } else {
                CommonUtils.showSingleToast(activity, "确认取消订单失败！");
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
