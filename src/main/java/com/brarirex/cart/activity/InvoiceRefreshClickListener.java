package com.brarirex.cart.activity;

import android.view.View;

/**
 * Back button of the title bar; returns the selected invoice like the back key.
 */
class InvoiceRefreshClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    InvoiceRefreshClickListener(InvoiceActivity invoiceActivity) {
        activity=invoiceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
