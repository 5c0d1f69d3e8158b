/*
 * Set on every invoice row's edit button; clicks take no action.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

class InvoiceEditListener implements View.OnClickListener {
    final InvoiceAdapter adapter;

    InvoiceEditListener(InvoiceAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
