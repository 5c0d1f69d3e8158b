/*
 * Row click handler of the invoice list adapter. It marks the clicked row selected and clears
 * every other row, so at most one invoice is flagged. It then passes the chosen row to
 * selectListener and redraws the list.
 */
package com.brarirex.cart.activity;

import android.view.View;
import android.widget.CheckBox;

import com.brarirex.bean.InvoiceBean;

class InvoiceCheckListener implements View.OnClickListener{
    final InvoiceActivity.InvoiceListAdapter adapter;
    final int position;

    InvoiceCheckListener(InvoiceActivity.InvoiceListAdapter invoiceListAdapter, int pos) {
        adapter=invoiceListAdapter;
        position=pos;
    }

    @Override
    public void onClick(View v) {

        if (((CheckBox)v).isChecked()) {
        }
        // Example with three rows where position 1 is clicked: rows 0 and 2 get
        // setRetDatas(false), row 1 gets true, and selectListener receives row 1.
        for (int i = 0; i < adapter.invoices.size(); i++) {
            if (i == position) {
                adapter.invoices.get(position).setRetDatas(true);
                // 通知相关listener
                adapter.selectListener.setValue(adapter.invoices.get(position));
            } else {
                adapter.invoices.get(i).setRetDatas(false);
            }
        }

        adapter.notifyDataSetChanged();

    }
}
