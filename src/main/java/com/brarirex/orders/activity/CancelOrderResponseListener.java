/*
 * Handles the reply to a cancel-order request from the search result list. When execSuccess is
 * true it shows a success toast and reloads the list using the activity's current order state and
 * keyword.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderResponseListener implements RequestListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter owner;

    CancelOrderResponseListener(MyOrderBuyerSearchResultActivity.OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void requestSuccess(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            if (json.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(owner.context, "订单取消成功");
                // The list is emptied and pageIndex set back to 1 before queryOrders, so the query
                // starts again from the first page; a false flag or unparseable reply leaves the
                // list untouched.
                owner.activity.orders.clear();
                owner.activity.pageIndex = 1;
                owner.activity.queryOrders(owner.activity.orderState, owner.activity.keyword);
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
        //empty
    }

}
