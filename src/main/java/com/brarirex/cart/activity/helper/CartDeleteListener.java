/*
 * Handles the reply to CartGoodsApi.deleteCartGoods. The execSuccess flag from the JSON body is
 * passed to the PriceCallback tagged TYPE_DELETE with an amount of 0, while transport errors are
 * only printed.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.PriceCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CartDeleteListener implements RequestListener {

    final PriceCallback callback;

    CartDeleteListener(PriceCallback callback) {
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
        // This is called for every handled response; a body whose execSuccess is missing or not
        // boolean is reported as false.
        callback.onCheckedPriceChanged(execSuccess,CartGoodsApi.TYPE_DELETE,0);

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(VolleyError volleyError) {
        // The stack trace is the only effect here; the callback is not told.
        volleyError.printStackTrace();
    }
}
