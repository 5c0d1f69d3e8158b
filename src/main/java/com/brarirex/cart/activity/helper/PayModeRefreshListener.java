/*
 * Casts the parsed reply object to PayModeRootBean and hands it to the DataCallback unchanged; a
 * transport error is reported as false instead.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.PayModeRootBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class PayModeRefreshListener implements RequestJsonListener {

    final DataCallback callback;

    PayModeRefreshListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object obj) {
        // A reply of any other type fails this cast with ClassCastException.
        handlePayModeRefresh((PayModeRootBean) obj);
    }

    public void handlePayModeRefresh(PayModeRootBean bean) {
        callback.onDataLoaded(bean);
    }

    @Override
    public void requestError(VolleyError volleyError) {
        callback.onDataLoaded(false);
    }
}
