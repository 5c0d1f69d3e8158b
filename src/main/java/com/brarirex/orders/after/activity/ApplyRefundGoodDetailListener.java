/*
 * Handles the reply to a return-goods application from ApplyRefundGoodActivity. Each callback
 * hides the progress dialog first. On success, the returned id opens RefundGoodsDetailActivity and
 * the form closes. Otherwise a toast asks the user to try again later.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyRefundGoodDetailListener implements RequestListener {
    final ApplyRefundGoodActivity activity;

    ApplyRefundGoodDetailListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {//接受服务器返回的是否成功
                // Here retDatas is itself the return id string, unlike the refund reply, whose id
                // sits inside a nested JSON object.
                String returnId = jsonObject.getString("retDatas");
                Intent intent = new Intent(activity, RefundGoodsDetailActivity.class);
                intent.putExtra("returnId", returnId);
                activity.startActivity(intent);
                // ApplicationEx.enabled is a global flag that the finish, seller and address
                // listeners also set to true after a successful reply.
                ApplicationEx.enabled = true;
                activity.finish();
            } else {
                CommonUtils.showSingleToast(activity,"申请退款失败，请稍后重试！");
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
