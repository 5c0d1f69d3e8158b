/*
 * Handles the reply to CartGoodsApi.deleteInvalidGoods. It turns the body's execSuccess flag into
 * a PriceCallback notification tagged TYPE_DELETE_INVALID with an amount of 0.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.PriceCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CartClearInvalidListener implements RequestListener {

    final PriceCallback callback;

    CartClearInvalidListener(PriceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String result) {
        JSONObject bodyObj = null;
        try {
            bodyObj = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean execSuccess = false;
        try {
            // An unparseable body leaves bodyObj null, which is reported as failure.
            execSuccess = bodyObj != null && bodyObj.getBoolean("execSuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or non-boolean execSuccess is caught above and leaves the flag false, so the
        // caller sees a failed clear rather than an exception.
        callback.onCheckedPriceChanged(execSuccess,CartGoodsApi.TYPE_DELETE_INVALID,0);
    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Transport errors reach this empty method, so no callback follows.
     */
    @Override
    public void requestError(VolleyError volleyError) {

    }
}
