/*
 * Handles the server reply to a set-default-address request and closes the activity's progress
 * dialog on every outcome. A true execSuccess shows 设置成功 ("set successfully") and reloads the
 * address list. A false execSuccess shows the server's execMsg text as a toast.
 */
package com.brarirex.member.address.activity;

import android.widget.Toast;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SetDefaultAddressListener implements RequestListener {

    final RecieverAddressActivity activity;

    SetDefaultAddressListener(RecieverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject json = new JSONObject(result);
            // getBoolean also accepts the strings "true" and "false". A missing or non-boolean
            // execSuccess, or a missing execMsg on failure, throws and is only logged.
            boolean success = json.getBoolean("execSuccess");
            if (success) {
                CommonUtils.showSingleToast(activity, "设置成功");
                activity.loadAddresses();
            } else {
                String msg = json.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        // The dialog closes before the 服务器异常 ("server error") toast, so a failed request does not
        // leave the spinner up.
        activity.progressDialog.cancel();
        e.printStackTrace();
        Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
    }
}
