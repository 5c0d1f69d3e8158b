/*
 * Reduces the invoice reply to a DataCallback result: true when the ValueAddedInvoiceBean reports
 * execSuccess, and null when it does not or when the request fails.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class ValueAddedInvoiceListener implements RequestJsonListener {

    final DataCallback callback;

    ValueAddedInvoiceListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object obj) {
        handleInvoice((ValueAddedInvoiceBean) obj);
    }

    public void handleInvoice(ValueAddedInvoiceBean bean) {
        // Only the bean's success flag is passed on, never its other data.
        if (bean.isExecSuccess()) {
            callback.onDataLoaded(true);
        } else {
            callback.onDataLoaded(null);
        }
    }

    @Override
    public void requestError(VolleyError volleyError) {
        callback.onDataLoaded(null);
    }
}
