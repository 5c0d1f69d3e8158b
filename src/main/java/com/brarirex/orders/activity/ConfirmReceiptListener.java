/*
 * Handles the reply to a confirm request on MyOrderDetailsActivity, with wording that depends on
 * the role. A non-blank sellUrl marks the seller view, where the action is confirming that payment
 * was received; otherwise it is the buyer confirming that goods were received. Success also
 * reloads the order details.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmReceiptListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    ConfirmReceiptListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                // Uses the same sellUrl test as the failure branch, so both toasts match the role
                // the screen was opened for.
                if (CommonUtils.isNotBlank(activity.sellUrl)) {
                    CommonUtils.showSingleToast(activity, "收款成功");
                } else {
                    CommonUtils.showSingleToast(activity, "确认收货成功");
                }
                // Refreshes the details with the same orderId and sellUrl after the toast.
                activity.loadOrderDetail(activity.orderId, activity.sellUrl);
            } else {
                if (CommonUtils.isNotBlank(activity.sellUrl)) {
                    CommonUtils.showSingleToast(activity, "确认收款失败");
                } else {
                    CommonUtils.showSingleToast(activity, "确认收货失败");
                }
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
