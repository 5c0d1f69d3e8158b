/*
 * Handles the payment reply for PaymentActivity. The dialog is cancelled first on success, and
 * also on error and dismiss. A true execSuccess shows a success toast, sets ApplicationEx.enabled
 * to true and closes the screen.
 */
package com.brarirex.orders.activity;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultListener implements RequestListener {
    final PaymentActivity activity;

    PaymentResultListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "支付成功");
                // The static flag outlives this activity, so it stays true after finish below.
                ApplicationEx.enabled = true;
                activity.finish();
            } else {
                // On failure the screen stays open with the server's execMsg. A missing execMsg
                // throws and shows nothing.
                CommonUtils.showSingleToast(activity, object.getString("execMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
