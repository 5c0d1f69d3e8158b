/*
 * Gives the invoice rows single-choice behavior. A tap clears every flag, checks this invoice,
 * redraws the list and reports the invoice through the adapter's InvoiceCallback.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.bean.InvoiceBean;

class PlainInvoiceCheckListener implements View.OnClickListener {
    final PlainInvoiceAdapter adapter;
    final InvoiceBean.RetDatas invoice;

    PlainInvoiceCheckListener(PlainInvoiceAdapter adapter, InvoiceBean.RetDatas invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        // Clearing runs before setting, so the tapped invoice ends up as the only one checked.
        this.adapter.uncheckAll(this.adapter.invoices);
        this.invoice.setIschecked(true);
        this.adapter.notifyDataSetChanged();
        this.adapter.callback.onInvoiceSelected(this.invoice);
    }
}
