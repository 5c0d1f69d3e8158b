/*
 * Handles the reply to an order-delete request. Only a true execSuccess produces feedback, in the
 * form of a toast; a false flag, bad JSON or a network error leave only a stack trace. No dialog
 * is involved, so dismissProgress does nothing.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    DeleteOrderListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "订单删除成功");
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
