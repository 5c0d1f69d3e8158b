package com.brarirex.cart.activity.adapter;

import android.content.DialogInterface;

class InvoiceDeleteListener2 implements DialogInterface.OnClickListener {
    final PlainInvoiceAdapter adapter;

    InvoiceDeleteListener2(PlainInvoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the stored userId and does nothing else with it.
        this.adapter.prefs.getString("userId", null);
    }
}
