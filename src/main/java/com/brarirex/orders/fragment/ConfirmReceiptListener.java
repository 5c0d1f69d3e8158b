/*
 * Handles the reply to a confirm-receipt request. On success it reloads the order list from page 1
 * through the adapter's fragment; otherwise it shows a fixed failure toast. Toasts use the
 * adapter's activity rather than the fragment's, and the progress dialog is left untouched.
 */
package com.brarirex.orders.fragment;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmReceiptListener implements RequestListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;
    ConfirmReceiptListener(OrderStatusFragment.OrderStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject oriObj = new JSONObject(result);
            if (oriObj.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(adapter.activity, "确认收货成功");
                // Clear, reset pageIndex to 1, then reload, in that order, so the fresh first page
                // replaces the old rows.
                adapter.fragment.orderList.clear();
                adapter.fragment.pageIndex = 1;
                adapter.fragment.loadOrders(adapter.fragment.orderState);
            } else {
                CommonUtils.showSingleToast(adapter.activity, "确认收货失败");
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

    }
}
