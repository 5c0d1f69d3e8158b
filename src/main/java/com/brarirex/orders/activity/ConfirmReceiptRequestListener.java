/*
 * Handles the reply to a confirm-receipt request made from the order list adapter. On execSuccess
 * it shows a success toast through the adapter's context, clears the activity's orders and queries
 * again from page 1. On failure it shows a fixed failure toast instead of the server message.
 * Parse and network errors are only printed, and no progress dialog is touched.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmReceiptRequestListener implements RequestListener {

    /**
     * The adapter supplies the toast context and, through its activity field, the order list and
     * paging state that get reset.
     */
    final MyOrderBuyerSearchResultActivity.OrderListAdapter holder;

    ConfirmReceiptRequestListener(MyOrderBuyerSearchResultActivity.OrderListAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void requestSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            boolean success = json.getBoolean("execSuccess");
            if(success) {
                CommonUtils.showSingleToast(this.holder.context, "确认收货成功");
                this.holder.activity.orders.clear();
                this.holder.activity.pageIndex = 1;
                this.holder.activity.queryOrders(this.holder.activity.orderState, this.holder.activity.keyword);
            } else {
                CommonUtils.showSingleToast(this.holder.context, "确认收货失败");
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
