/*
 * Handles the reply to a delay-receipt request on MyOrderDetailsActivity. The progress dialog is
 * cancelled on success, error and dismiss. A true execSuccess shows a toast and reloads the order
 * with the same orderId and sellUrl, while a false one shows a retry toast.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class DelayReceiptListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    DelayReceiptListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "延期收货成功");
                activity.loadOrderDetail(activity.orderId, activity.sellUrl);
            } else {
                CommonUtils.showSingleToast(activity, "延期收货失败，请稍后重试");
            }
        } catch (JSONException e) {
            // Invalid JSON skips both toasts and the reload; the dialog has already closed.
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
