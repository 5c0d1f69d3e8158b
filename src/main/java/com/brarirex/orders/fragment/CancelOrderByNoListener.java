/*
 * Handles the server reply to a cancel-order request for the order list adapter. When the JSON
 * reply's execSuccess is true, it shows a success toast and clears the fragment's order list. It
 * then sets paging back to 1 and reloads the current order state. Parse and network errors are
 * only printed.
 */
package com.brarirex.orders.fragment;

import com.android.volley.VolleyError;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderByNoListener implements RequestListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;

    CancelOrderByNoListener(OrderStatusFragment.OrderStatusAdapter adapter) {
        this.adapter = adapter;
    }

    public void dismissProgress() {}

    public void requestSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws JSONException when execSuccess is missing or not a boolean, so
            // that case lands in the catch.
            if (object.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(adapter.activity, "订单取消成功");
                adapter.fragment.orderList.clear();
                adapter.fragment.pageIndex = 1;
                adapter.fragment.loadOrders(adapter.fragment.orderState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
        error.printStackTrace();
    }
}
