/*
 * Seller-side handler for a refund-form reply. It parses the nested retDatas JSON and stores its
 * refundformId on MyOrderDetailsActivity. It then opens SellerRefundDetailActivity with that id as
 * refundId and finishes the details screen. A false execSuccess or a network error leaves the
 * screen as it is.
 */
package com.brarirex.orders.activity;

import android.content.Intent;

import com.brarirex.orders.after.activity.SellerRefundDetailActivity;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class OpenSellerRefundListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    OpenSellerRefundListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                String retDatas = jsonObject.getString("retDatas");
                JSONObject retDatasJson = new JSONObject(retDatas);
                // Stored on the activity as well as sent in the intent, so both carry the same
                // value. A missing refundformId throws here, before any activity starts.
                activity.refundId = retDatasJson.getString("refundformId");
                Intent intent = new Intent(activity, SellerRefundDetailActivity.class);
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
