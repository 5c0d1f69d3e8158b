/*
 * Handles the reply to a delay-receipt request. The progress dialog is cancelled on success, on
 * error and on dismiss. A successful reply reloads the order list from page 1, and a failed one
 * shows a fixed retry message.
 */
package com.brarirex.orders.fragment;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DelayReceiveListener implements RequestListener {
    final OrderStatusFragment fragment;
    DelayReceiveListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String result) {
        // Cancelled before parsing, so even a reply that fails JSON parsing still closes the
        // dialog.
        fragment.progressDialog.cancel();
        try {
            JSONObject oriObj = new JSONObject(result);
            if (oriObj.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(fragment.getActivity(), "延期收货成功");
                // Clearing the list and resetting pageIndex first makes the reload replace the
                // list rather than append to it.
                fragment.orderList.clear();
                fragment.pageIndex = 1;
                fragment.loadOrders(fragment.orderState);
            } else {
                CommonUtils.showSingleToast(fragment.getActivity(), "延期收货失败，请稍后重试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        fragment.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        fragment.progressDialog.cancel();
    }
}
