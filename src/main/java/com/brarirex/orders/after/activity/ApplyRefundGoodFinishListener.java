/*
 * Closes ApplyRefundGoodActivity once the server accepts its return request, or shows the server's
 * execMsg text in a toast when it refuses. Each callback hides the progress dialog first, and
 * success also sets the shared ApplicationEx.enabled flag.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyRefundGoodFinishListener implements RequestListener {
    final ApplyRefundGoodActivity activity;

    ApplyRefundGoodFinishListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {//接受服务器返回的是否成功
                ApplicationEx.enabled = true;
                activity.finish();
            } else {
                // A refusal must carry execMsg; without it getString throws, the catch below only
                // logs it, and no toast appears.
                String retDatas = jsonObject.getString("execMsg");
                Toast.makeText(activity,retDatas,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            activity.progressDialog.cancel();
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        activity.progressDialog.cancel();
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
