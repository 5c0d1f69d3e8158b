/*
 * Hands the parsed payment-mode response to a ResultCallback under RESULT_PAY_MODE without
 * checking its success flag, and null on a request error.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.PayModeRootBean;
import com.brarirex.cart.activity.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class PayModeListener implements RequestJsonListener {

    final ResultCallback callback;

    PayModeListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object object) {
        handleResponse((PayModeRootBean) object);
    }

    public void handleResponse(PayModeRootBean rootBean) {
        // Any success check on the bean is left to the caller.
        callback.onResult(CartApi.RESULT_PAY_MODE, rootBean);
    }

    @Override
    public void requestError(VolleyError error) {
        callback.onResult(CartApi.RESULT_PAY_MODE, null);
    }
}
