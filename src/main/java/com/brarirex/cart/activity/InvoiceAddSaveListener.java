/*
 * Save click of InvoiceAddActivity. It calls finishWithResult directly, without the title checks
 * that InvoiceTitleSubmitListener runs.
 */
package com.brarirex.cart.activity;

import android.view.View;

class InvoiceAddSaveListener implements View.OnClickListener{
    final InvoiceAddActivity activity;

    InvoiceAddSaveListener(InvoiceAddActivity invoiceAddActivity) {
        activity=invoiceAddActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
