/*
 * Handles the reply to an order-cancel request without touching any dialog. Success shows a toast
 * and reloads the order details, failure shows the server's execMsg text, and network errors are
 * only printed.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderResultListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    CancelOrderResultListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "订单取消成功");
                activity.loadOrderDetail(activity.orderId, activity.sellUrl);
            } else { //失败就显示失败的原因
                // getString throws JSONException if execMsg is absent, and in that case no toast
                // appears at all.
                CommonUtils.showSingleToast(activity, jsonObject.getString("execMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        //ignore
    }
}
