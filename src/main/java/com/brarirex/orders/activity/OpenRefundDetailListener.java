/*
 * Handles a reply carrying a refund form on the buyer side. retDatas holds JSON text whose
 * refundformId is stored on MyOrderDetailsActivity. That id is then passed as the refundId extra
 * to RefundMoneyDetailActivity, and the details screen finishes. Nothing happens on a false
 * execSuccess.
 */
package com.brarirex.orders.activity;

import android.content.Intent;

import com.brarirex.orders.after.activity.RefundMoneyDetailActivity;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class OpenRefundDetailListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    OpenRefundDetailListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                String retDatas = jsonObject.getString("retDatas");
                // retDatas is read as a string and parsed again, so it must itself be JSON object
                // text. Otherwise the JSONException below skips the navigation.
                JSONObject retDatasJson = new JSONObject(retDatas);
                activity.refundId = retDatasJson.getString("refundformId");
                Intent intent = new Intent(activity, RefundMoneyDetailActivity.class);
                intent.putExtra("refundId", activity.refundId);
                activity.startActivity(intent);
                activity.finish();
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
