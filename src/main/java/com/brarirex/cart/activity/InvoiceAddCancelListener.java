/*
 * Dialog button handler that only cancels its dialog, whichever button was pressed; the activity
 * stays open.
 */
package com.brarirex.cart.activity;

import android.content.DialogInterface;

class InvoiceAddCancelListener implements DialogInterface.OnClickListener {
    final InvoiceAddActivity activity;

    InvoiceAddCancelListener(InvoiceAddActivity invoiceAddActivity) {
        activity=invoiceAddActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
