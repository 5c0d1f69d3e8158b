/*
 * Listener for the negative button of the adapter's options dialog. Its onClick is empty, so the
 * dialog's default dismissal is its only effect.
 */
package com.brarirex.cart.activity.adapter;

import android.content.DialogInterface;

class InvoiceCancelListener implements DialogInterface.OnClickListener {
    final PlainInvoiceAdapter adapter;

    InvoiceCancelListener(PlainInvoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
