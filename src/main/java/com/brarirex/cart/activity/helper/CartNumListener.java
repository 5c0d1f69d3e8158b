/*
 * Handles the reply to CartGoodsApi.requestCartNum. It reads execSuccess and retDatas.num from the
 * body and passes the count to the PriceCallback as the amount, with TYPE_NUM.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.PriceCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CartNumListener implements RequestListener {

    final PriceCallback callback;

    CartNumListener(PriceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String result) {
        // Any parse failure, including a missing retDatas or num, skips the callback entirely;
        // transport errors are ignored too.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean execSuccess = jsonObject.getBoolean("execSuccess");
            JSONObject retDatas = jsonObject.getJSONObject("retDatas");
            int cartNum = retDatas.getInt("num");
            if (callback != null) {
                callback.onCheckedPriceChanged(execSuccess,CartGoodsApi.TYPE_NUM,cartNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(VolleyError volleyError) {

    }
}
