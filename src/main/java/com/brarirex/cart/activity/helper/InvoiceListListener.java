/*
 * Forwards a parsed invoice list to a DataCallback when the response reports success, and null
 * otherwise or on a request error.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.InvoiceBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class InvoiceListListener implements RequestJsonListener {
    final DataCallback callback;

    InvoiceListListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(Object object) {
        handleResponse((InvoiceBean) object);
    }

    public void handleResponse(InvoiceBean invoiceBean) {
        // The success flag is a string here, and only the exact text "true" counts, so "True" or
        // "false" both lead to null.
        if (invoiceBean.getExecSuccess().equals("true"))
            callback.onDataLoaded(invoiceBean);
        else {
            callback.onDataLoaded(null);
        }
    }

    @Override
    public void requestError(VolleyError error) {
        callback.onDataLoaded(null);
    }
}
