/*
 * Receives the invoice entry chosen from an invoice list.
 */
package com.brarirex.cart.activity.callback;

import com.brarirex.bean.InvoiceBean;

public interface InvoiceCallback {
    void onInvoiceSelected(InvoiceBean.RetDatas invoice);
}
