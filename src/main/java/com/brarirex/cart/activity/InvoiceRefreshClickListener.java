package com.brarirex.cart.activity;

import android.view.View;

/**
 * Reloads the invoice list from the refresh button.
 */
class InvoiceRefreshClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    InvoiceRefreshClickListener(InvoiceActivity invoiceActivity) {
        activity=invoiceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.updateCity();
    }
}
