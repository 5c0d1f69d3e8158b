/*
 * Handles taps on a row's punctuation-mark button in PlainInvoiceAdapter. Unless the invoice title
 * is "个人", it opens a CommonDialog for that invoice. The dialog gets the stored user id and the
 * adapter's DataCallback, which may be null.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.view.CommonDialog;

class InvoiceActionListener implements View.OnClickListener {
    final PlainInvoiceAdapter adapter;
    final InvoiceBean.RetDatas invoice;

    InvoiceActionListener(PlainInvoiceAdapter adapter, InvoiceBean.RetDatas invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        if (!"个人".equals(this.invoice.getTitle())) {
            String userId = this.adapter.prefs.getString("userId", null);
            new CommonDialog(this.adapter.context, R.style.ActionSheetDialogStyle)
            .showInvoiceDialog(userId,
                    this.invoice, this.adapter.extCallback);
        }
    }
}
