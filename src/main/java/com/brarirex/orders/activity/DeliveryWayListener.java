/*
 * Picks the delivery-mode code for the current order. It parses the returned delivery-way list
 * into the activity's reasonList and records the code of the entry whose name equals the order's
 * delivery name. It reads activity.orderDetail, so the order detail must already be loaded when
 * this response arrives. The progress dialog is cancelled on every callback.
 */
package com.brarirex.orders.activity;

import com.brarirex.bean.ReasonBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryWayListener implements RequestListener {
    final SellSendDetailActivity activity;

    DeliveryWayListener(SellSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String json) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("execSuccess")) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                ReasonBean datas = parser.fromJson(json, ReasonBean.class);
                activity.reasonList = datas.getRetDatas();
                if (activity.reasonList != null
                        && activity.reasonList.size() > 0) {
                    // Every entry is checked, so with duplicate names the last match wins, and
                    // with no match deliveryModeCode keeps its previous value. equals is called on
                    // the order's delivery name, so that value must be non-null.
                    for (int i = 0; i < activity.reasonList.size(); i++) {
                        if (activity.orderDetail.getDeliveryName().equals(
                                activity.reasonList.get(i).getDlvrwayName())) {
                            activity.deliveryModeCode = activity.reasonList
                                    .get(i).getDlvrwayCode();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        activity.progressDialog.cancel();
        e.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
