/*
 * Opens NewInvoiceActivity from order confirmation with the activity's current invoice under
 * "invoiceBean", inside a bundle stored as "invoiceBundle". The choice comes back through
 * onActivityResult with request code 803.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ConfirmOrderInvoiceListener implements View.OnClickListener{
    final NewConfirmOrderActivity activity;

    ConfirmOrderInvoiceListener(NewConfirmOrderActivity newConfirmOrderActivity) {
        activity=newConfirmOrderActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoiceBean", activity.invoice);
        intent.putExtra("invoiceBundle", bundle);
        activity.startActivityForResult(intent, 803);
    }
}
