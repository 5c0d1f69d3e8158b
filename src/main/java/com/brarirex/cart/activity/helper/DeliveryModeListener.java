/*
 * Forwards the raw response string of a delivery-mode query to a ResultCallback under
 * RESULT_DELIVERY_MODE, or null on error, leaving parsing to the caller.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.cart.activity.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

final class DeliveryModeListener implements RequestListener {
    final ResultCallback callback;

    DeliveryModeListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String result) {
        callback.onResult(CartApi.RESULT_DELIVERY_MODE, result);
    }

    @Override
    public void requestError(VolleyError error) {
        callback.onResult(CartApi.RESULT_DELIVERY_MODE, null);
    }

    /**
     * Required by RequestListener; it does nothing here.
     */
    @Override
    public void dismissProgress() {

    }
}
