/*
 * Opens NewlyAddedActivity for one invoice when the "编辑" button of the adapter's options dialog is
 * pressed. The invoice goes along as the "RetDatas" intent extra.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarirex.bean.InvoiceBean;
import com.brarirex.cart.activity.NewlyAddedActivity;

class InvoiceEditOptionListener implements DialogInterface.OnClickListener {
    final PlainInvoiceAdapter adapter;
    /**
     * This is the context given to showOptionsDialog, and the activity is started from it. It may
     * differ from the adapter's own context.
     */
    final Context context;
    final InvoiceBean.RetDatas invoice;

    InvoiceEditOptionListener(PlainInvoiceAdapter adapter, Context context, InvoiceBean.RetDatas invoice) {
        this.adapter = adapter;
        this.context = context;
        this.invoice = invoice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.context, NewlyAddedActivity.class);
        intent.putExtra("RetDatas", this.invoice);
        this.context.startActivity(intent);
    }
}
