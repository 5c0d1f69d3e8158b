/*
 * Handles the reply to an offline refund submission from OffLineRefundActivity. The screen closes
 * when execSuccess is true; otherwise the server's execMsg appears as a toast. Each callback hides
 * the wait dialog first.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OffLineRefundSubmitListener implements RequestListener {
    final OffLineRefundActivity activity;

    OffLineRefundSubmitListener(OffLineRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                activity.finish();
            } else {
                // A refusal without execMsg throws here and is only logged by the catch, which
                // leaves the screen open with no message.
                Toast.makeText(activity,jsonObject.getString("execMsg"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            activity.waitDialog.cancel();
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
