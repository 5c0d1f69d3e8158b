/*
 * Handles a payment reply for PaymentActivity, closing the progress dialog on every outcome.
 * Success sets the application-wide ApplicationEx.enabled flag to true and finishes the screen,
 * and failure shows the server's execMsg.
 */
package com.brarirex.orders.activity;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultAltListener implements RequestListener {
    final PaymentActivity activity;

    PaymentResultAltListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "支付成功");
                // This static flag is set before finish, so it already holds true by the time the
                // activity is gone.
                ApplicationEx.enabled = true;
                activity.finish();
            } else {
                // If execMsg is missing this throws and no message is shown.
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
