/*
 * Handles the server's reply for SendReceivingAddressActivity. Success shows a toast, sets
 * ApplicationEx.enabled and closes the screen. A refusal shows the server's execMsg and keeps the
 * screen open. No callback touches a progress dialog.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SendReceivingAddressListener implements RequestListener {
    final SendReceivingAddressActivity activity;

    SendReceivingAddressListener(SendReceivingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")){
                Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                ApplicationEx.enabled = true;
                activity.finish();
            } else {
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        // A network failure shows Volley's own error message in the toast rather than a fixed
        // text.
        String msg = error.getMessage();
        Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {

    }
}
