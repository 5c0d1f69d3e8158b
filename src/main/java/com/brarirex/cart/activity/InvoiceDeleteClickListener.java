/*
 * Delete button of one invoice row. It shows a confirmation dialog and keeps it in a field, so
 * InvoiceDeleteConfirmListener can close it before the adapter deletes the row at position.
 */
package com.brarirex.cart.activity;

import android.app.Dialog;
import android.view.View;

import com.brarirex.view.DialogFactory;

class InvoiceDeleteClickListener implements View.OnClickListener{
    final InvoiceActivity.InvoiceListAdapter adapter;
    final int position;
    /**
     * Reassigned on each click; the confirm listener reads it through its owner reference.
     */
    Dialog dialog;

    InvoiceDeleteClickListener(InvoiceActivity.InvoiceListAdapter invoiceListAdapter, int pos) {
        adapter=invoiceListAdapter;
        position=pos;
    }

    @Override
    public void onClick(View v) {
        dialog = DialogFactory.showMessageDialog(adapter.activity, "请确认是否删除发票？", new InvoiceDeleteConfirmListener(this));
    }
}
