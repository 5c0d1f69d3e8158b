/*
 * Edit button of one invoice row. It opens InvoiceAddActivity with that row's data under
 * lower-case "invoiceBean", separate from the "InvoiceBean" list extra. It starts from the
 * activity, so the result arrives there with request code 703.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.InvoiceBean;

class InvoiceEditClickListener implements View.OnClickListener{
    final InvoiceActivity.InvoiceListAdapter adapter;
    final InvoiceBean.RetDatas retData;

    InvoiceEditClickListener(InvoiceActivity.InvoiceListAdapter invoiceListAdapter, InvoiceBean.RetDatas rd) {
        adapter=invoiceListAdapter;
        retData=rd;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(adapter.context, InvoiceAddActivity.class);
        it.putExtra("invoiceBean", retData);
        adapter.activity.startActivityForResult(it, 703);
    }
}
