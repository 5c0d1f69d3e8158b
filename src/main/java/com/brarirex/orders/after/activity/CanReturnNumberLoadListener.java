/*
 * Loads the refundable amount, freight and item count into ApplyRefundGoodActivity's max fields
 * without touching any visible field. It differs from CanReturnInfoUpdateListener only in leaving
 * moneyEdit and freightEdit alone. Every callback hides the progress dialog, and only a reply
 * whose execSuccess is true changes the stored values.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.bean.CanReturnNumber;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取可退数量
 */
class CanReturnNumberLoadListener implements RequestListener {
    final ApplyRefundGoodActivity activity;

    CanReturnNumberLoadListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }


    @Override
    public void requestSuccess(String response) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                // The reply string is parsed twice: first by JSONObject for the success flag, then
                // by Gson for the typed payload.
                CanReturnNumber canReturnNumber = new com.google.gson.Gson().fromJson(response,CanReturnNumber.class);
                CanReturnNumber.CanReturnNumberBean canReturnNumberBean = canReturnNumber.getRetDatas();
                activity.maxRefundAmount = canReturnNumberBean.getCanReturnAmount();
                activity.maxFreight = canReturnNumberBean.getCanReturnFreight();
                activity.maxReturnNum = canReturnNumberBean.getCanReturnNum();//可退的数量
            }
        } catch (JSONException e) {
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
