/*
 * Handles the reply to a remind-delivery request. It cancels the progress dialog on every path and
 * shows a success or failure toast, without reloading the order list.
 */
package com.brarirex.orders.fragment;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RemindDeliveryListener implements RequestListener {
    final OrderStatusFragment fragment;
    RemindDeliveryListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String result) {
        // Cancelled before parsing, so a reply that is not valid JSON still closes the dialog;
        // that JSONException is only printed.
        fragment.progressDialog.cancel();
        try {
            JSONObject oriObj = new JSONObject(result);
            if (oriObj.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(fragment.getActivity(), "提醒发货成功");
            } else {
                CommonUtils.showSingleToast(fragment.getActivity(), "提醒发货失败");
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
