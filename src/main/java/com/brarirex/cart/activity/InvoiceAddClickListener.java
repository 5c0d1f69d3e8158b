/*
 * Opens InvoiceAddActivity from the invoice list with pendingInvoice under "InvoiceBean".
 * InvoiceInfoListener sets pendingInvoice to the last loaded list. The result comes back with
 * REQUEST_CODE_ADD.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;

class InvoiceAddClickListener implements View.OnClickListener{
    final InvoiceActivity activity;

    InvoiceAddClickListener(InvoiceActivity invoiceActivity) {
        activity=invoiceActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InvoiceAddActivity.class);
        intent.putExtra("InvoiceBean", activity.pendingInvoice);
        activity.startActivityForResult(intent, InvoiceActivity.REQUEST_CODE_ADD);
    }
}
