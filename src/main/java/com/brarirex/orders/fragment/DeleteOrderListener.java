/*
 * Handles the server reply to a delete-order request in the same way as the cancel reply, with
 * different toast text. On a true execSuccess it toasts, clears the fragment's order list, sets
 * pageIndex back to 1 and reloads the current order state. A false flag changes nothing.
 */
package com.brarirex.orders.fragment;

import com.android.volley.VolleyError;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderListener implements RequestListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;

    DeleteOrderListener(OrderStatusFragment.OrderStatusAdapter adapter) {
        this.adapter = adapter;
    }

    public void dismissProgress() {}

    public void requestSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(adapter.activity, "订单删除成功");
                // Clearing first and setting pageIndex to 1 makes the reload rebuild the list from
                // the first page instead of appending to stale rows.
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
