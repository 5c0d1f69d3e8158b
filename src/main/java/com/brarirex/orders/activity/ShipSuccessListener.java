/*
 * Handles the ship-order response. The progress dialog is cancelled on every callback. A
 * successful response shows a success toast, sets the static ApplicationEx.enabled flag, returns
 * RESULT_OK and closes the screen. A failed response shows a generic request-failed toast rather
 * than execMsg.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.content.Intent;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShipSuccessListener implements RequestListener {
    final SellSendDetailActivity activity;

    ShipSuccessListener(SellSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String json) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "发货成功");
                ApplicationEx.enabled = true;
                Intent intent = new Intent();
                // The empty Intent carries no data, so a caller that started this activity for a
                // result learns only that shipping succeeded.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                CommonUtils.showSingleToast(activity, "请求失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        activity.progressDialog.cancel();
        e.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
