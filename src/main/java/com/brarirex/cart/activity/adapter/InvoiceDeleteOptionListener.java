/*
 * Listener for the "删除" button of the dialog that PlainInvoiceAdapter.showOptionsDialog builds. It
 * reads the user id from the adapter's preferences.
 */
package com.brarirex.cart.activity.adapter;

import android.content.DialogInterface;

class InvoiceDeleteOptionListener implements DialogInterface.OnClickListener {
    final PlainInvoiceAdapter adapter;

    InvoiceDeleteOptionListener(PlainInvoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.adapter.prefs.getString("userId", null);
    }
}
