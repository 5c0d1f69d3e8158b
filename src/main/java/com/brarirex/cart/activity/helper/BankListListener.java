/*
 * Forwards a parsed bank list to a DataCallback when its success flag is set, and null when the
 * flag is not set or the request failed.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.BankofDepositBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class BankListListener implements RequestJsonListener {
    final DataCallback callback;

    BankListListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object object) {
        handleResponse((BankofDepositBean) object);
    }

    public void handleResponse(BankofDepositBean bankofDepositBean) {
        if (bankofDepositBean.isExecSuccess()) {
            callback.onDataLoaded(bankofDepositBean);
        } else {
            callback.onDataLoaded(null);
        }
    }

    @Override
    public void requestError(VolleyError error) {
        // The caller gets null both for a server-side failure and for a network error, so it
        // cannot tell the two apart.
        callback.onDataLoaded(null);
    }
}
