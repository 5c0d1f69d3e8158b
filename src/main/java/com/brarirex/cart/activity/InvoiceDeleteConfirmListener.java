/*
 * Confirm button of the delete dialog. It closes the dialog its owner stored, then asks the
 * adapter to delete the invoice at the owner's row position.
 */
package com.brarirex.cart.activity;

import android.view.View;

class InvoiceDeleteConfirmListener implements View.OnClickListener{
    final InvoiceDeleteClickListener owner;

    InvoiceDeleteConfirmListener(InvoiceDeleteClickListener invoiceDeleteClickListener) {
        owner=invoiceDeleteClickListener;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        owner.adapter.deleteInvoice(owner.position);
    }
}
