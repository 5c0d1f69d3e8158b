/*
 * Handles the reply to a shipping request from SellerRefundDetailActivity. The wait dialog is
 * closed first. A successful reply shows a toast and opens SellSendDetailActivity for the refund's
 * shipping id; a failed one toasts the server's execMsg. Transport errors toast the VolleyError
 * message, and dismissProgress also cancels the dialog.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brarirex.orders.activity.SellSendDetailActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RefundShippingListener implements RequestListener {
    
    final SellerRefundDetailActivity activity;

    RefundShippingListener(SellerRefundDetailActivity sellerRefundDetailActivity) {
        this.activity = sellerRefundDetailActivity;
    }

    @Override
    public void requestSuccess(String response) {
        // Cancelled before parsing, so the dialog closes even if the JSON cannot be read.
        activity.waitDialog.cancel();
        try {
            JSONObject jObject = new JSONObject(response);
            boolean execSuccess = jObject.getBoolean("execSuccess");
            if (execSuccess) {
                Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, SellSendDetailActivity.class);
                // The extra is named orderId but carries refundDetail.getShippingId(), so
                // refundDetail must already be loaded.
                intent.putExtra("orderId", activity.refundDetail.getShippingId());
                activity.startActivity(intent);
            } else {
                String msg = jObject.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        activity.waitDialog.cancel();
        String errorMsg = e.getMessage();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }

}
