/*
 * Turns the server's reply to a refund application into navigation for ApplyRefundActivity. Each
 * callback first hides the activity's progress dialog. On success, the new refund form id opens
 * RefundMoneyDetailActivity and the form screen closes. Any other reply leaves the user on the
 * form.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyRefundDetailListener implements RequestListener {
    final ApplyRefundActivity activity;

    ApplyRefundDetailListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                // retDatas holds a JSON object encoded as a string, so it is parsed a second time
                // to reach refundformId.
                String retDatas = jsonObject.getString("retDatas");
                JSONObject retDatasJson = new JSONObject(retDatas);
                String refundFormId = retDatasJson.getString("refundformId");
                Intent intent = new Intent(activity, RefundMoneyDetailActivity.class);
                intent.putExtra("refundId",refundFormId);
                activity.startActivity(intent);
                // finish() after startActivity removes the form from the back stack, so Back from
                // the detail screen does not reopen it.
                activity.finish();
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
