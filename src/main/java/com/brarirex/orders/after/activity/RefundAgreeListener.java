/*
 * Handles the reply after the seller agrees to a refund in SellerRefundDetailActivity. The wait
 * dialog is closed in every callback. A success shows a fixed toast and reloads the refund detail;
 * a failure toasts the server's execMsg. The formId given at construction is reused for the
 * reload, together with the activity's current refundId.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RefundAgreeListener implements RequestListener {

    final SellerRefundDetailActivity activity;
    final String formId;

    RefundAgreeListener(SellerRefundDetailActivity sellerRefundDetailActivity, String formId) {
        this.activity = sellerRefundDetailActivity;
        this.formId = formId;
    }

    @Override
    public void requestSuccess(String response) {
        // Cancelled before parsing, so the dialog closes even when the reply is not valid JSON.
        activity.waitDialog.cancel();
        try {
            JSONObject jObject = new JSONObject(response);
            boolean execSuccess = jObject.getBoolean("execSuccess");
            if (execSuccess) {
                Toast.makeText(activity, "已同意退款申请", Toast.LENGTH_SHORT).show();
                // refundId is read from the activity when the reply arrives, not when this
                // listener is built.
                activity.loadRefundDetail(formId,
                        activity.refundId);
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
