/*
 * Delivers the pay-mode result. The reply object is cast to PayModeRootBean and passed to the
 * DataCallback as is, while a transport error delivers false.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.PayModeRootBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class PayModeSuccessListener implements RequestJsonListener {

    final DataCallback callback;

    PayModeSuccessListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object obj) {
        handlePayModes((PayModeRootBean) obj);
    }

    public void handlePayModes(PayModeRootBean bean) {
        callback.onDataLoaded(bean);
    }

    @Override
    public void requestError(VolleyError volleyError) {
        // The callback therefore receives either a bean or Boolean.FALSE and must check the type.
        callback.onDataLoaded(false);
    }
}
