/*
 * Handles the server reply to CartGoodsApi.updateCheckState. It reads the execSuccess flag from
 * the JSON body and forwards it to the PriceCallback, tagged TYPE_CHECK_STATE with an amount of 0.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.PriceCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CartCheckStateListener implements RequestListener {

    final PriceCallback callback;

    CartCheckStateListener(PriceCallback callback) {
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
            if (bodyObj != null) {
                execSuccess = bodyObj.getBoolean("execSuccess");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs for every response handled here. A missing or non-boolean execSuccess is
        // caught above and leaves the flag false.
        callback.onCheckedPriceChanged(execSuccess,CartGoodsApi.TYPE_CHECK_STATE,0);
    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Transport errors end in this empty method, so the callback hears nothing for them.
     */
    @Override
    public void requestError(VolleyError volleyError) {

    }
}
