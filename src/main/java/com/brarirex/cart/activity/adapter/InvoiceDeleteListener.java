/*
 * Set on every invoice row's delete button; its click handler takes no action.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

class InvoiceDeleteListener implements View.OnClickListener {
    final InvoiceAdapter adapter;

    InvoiceDeleteListener(InvoiceAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
