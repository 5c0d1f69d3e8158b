/*
 * Forwards the raw shipping-address response string to a ResultCallback under RESULT_ADDRESS, or
 * null after printing the error, leaving parsing to the caller.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

final class ShippingAddrListener implements RequestListener {
    final ResultCallback callback;

    ShippingAddrListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String result) {
        callback.onResult(CartApi.RESULT_ADDRESS, result);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        callback.onResult(CartApi.RESULT_ADDRESS, null);
    }

    /**
     * Part of RequestListener; there is nothing to do here.
     */
    @Override
    public void dismissProgress() {
    }

}
