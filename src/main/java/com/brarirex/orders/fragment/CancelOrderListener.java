/*
 * Handles the reply to an order-cancel request. On success it reloads the fragment's order list
 * from the first page; otherwise it shows the server's execMsg. It neither shows nor cancels the
 * progress dialog, and network errors are only printed.
 */
package com.brarirex.orders.fragment;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderListener implements RequestListener {
    final OrderStatusFragment fragment;
    CancelOrderListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject oriObj = new JSONObject(result);
            if (oriObj.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(fragment.getActivity(), "订单取消成功");
                // The list is emptied and pageIndex reset before loadOrders, so the reload starts
                // at page 1 instead of appending the next page to stale rows.
                fragment.orderList.clear();
                fragment.pageIndex = 1;
                fragment.loadOrders(fragment.orderState);
            } else {
                CommonUtils.showSingleToast(fragment.getActivity(),
                        oriObj.getString("execMsg"));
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
