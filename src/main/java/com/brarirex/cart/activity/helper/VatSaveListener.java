/*
 * Reports the outcome of a value-added invoice save to a DataCallback as a Boolean rather than as
 * the response itself, with null for any failure.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class VatSaveListener implements RequestJsonListener {
    final DataCallback callback;

    VatSaveListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object object) {
        handleResponse((ValueAddedInvoiceBean) object);
    }

    public void handleResponse(ValueAddedInvoiceBean valueAddedInvoiceBean) {
        if (valueAddedInvoiceBean.isExecSuccess()) {
            // This is autoboxed to Boolean.TRUE. Failure is signalled by null, never by false, so
            // callers should test for null.
            callback.onDataLoaded(true);
        } else {
            callback.onDataLoaded(null);
        }
    }

    @Override
    public void requestError(VolleyError error) {
        callback.onDataLoaded(null);
    }
}
