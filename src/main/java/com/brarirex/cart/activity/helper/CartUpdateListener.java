/*
 * Handles the reply to CartGoodsApi.updateCartGoods by forwarding the body's execSuccess flag to
 * the PriceCallback, tagged TYPE_UPDATE with an amount of 0.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.PriceCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CartUpdateListener implements RequestListener {

    final PriceCallback callback;

    CartUpdateListener(PriceCallback callback) {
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
        // This runs for every handled response; a missing or non-boolean execSuccess leaves the
        // flag false.
        callback.onCheckedPriceChanged(execSuccess,CartGoodsApi.TYPE_UPDATE,0);


    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Transport errors are ignored, so the callback hears nothing for them.
     */
    @Override
    public void requestError(VolleyError volleyError) {

    }
}
