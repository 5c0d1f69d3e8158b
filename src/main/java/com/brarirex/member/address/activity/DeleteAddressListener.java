/*
 * Handles the server reply to an address delete. When execSuccess reads "true", it shows a 删除成功
 * ("deleted") toast and reloads the activity's address list.
 */
package com.brarirex.member.address.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressListener implements RequestListener {
    
    final RecieverAddressActivity activity;

    DeleteAddressListener(RecieverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgress() {
        
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getString turns a JSON boolean true into "true", so both forms count; any other
            // value does nothing, and a missing key or bad JSON is only logged.
            String msg = json.getString("execSuccess");
            if ("true".equals(msg)) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.loadAddresses();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        // Network failures are only logged; the user sees no message.
        e.printStackTrace();
    }
}
