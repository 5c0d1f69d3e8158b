/*
 * Stores the refundable amount, freight and item count that the server returns on
 * ApplyRefundGoodActivity, and refills the money and freight fields with them. Each callback hides
 * the progress dialog. A reply with execSuccess false, or one that cannot be read, leaves the
 * stored values and the fields unchanged.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.bean.CanReturnNumber;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取可退金额，可退运费，可退数量
 */
class CanReturnInfoUpdateListener implements RequestListener {
    final ApplyRefundGoodActivity activity;

    CanReturnInfoUpdateListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.progressDialog.cancel();

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                // Gson reads the same reply again into CanReturnNumber, whose retDatas carries the
                // three values.
                CanReturnNumber canReturnNumber = new com.google.gson.Gson().fromJson(response,CanReturnNumber.class);
                CanReturnNumber.CanReturnNumberBean canReturnNumberBean = canReturnNumber.getRetDatas();
                activity.maxRefundAmount = canReturnNumberBean.getCanReturnAmount();
                activity.maxFreight = canReturnNumberBean.getCanReturnFreight();
                activity.maxReturnNum = canReturnNumberBean.getCanReturnNum();//可退的数量
                // Unlike CanReturnNumberLoadListener, this listener writes the amounts back into
                // the edit fields, so whatever the user typed there is replaced. Each value is
                // turned into text by appending "" and then passed through formatTwoDecimals.
                activity.moneyEdit.setText(CommonUtils.formatTwoDecimals(canReturnNumberBean.getCanReturnAmount() + ""));
                activity.freightEdit.setText(CommonUtils.formatTwoDecimals(canReturnNumberBean.getCanReturnFreight() + ""));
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
