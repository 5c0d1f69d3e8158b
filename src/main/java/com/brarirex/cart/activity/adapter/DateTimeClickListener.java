/*
 * Opens a date-time picker when an SKU's date text is tapped, starting from the adapter's default
 * date. The picked value comes back through a DatePickCallback bound to this SKU and view, which
 * saves or sends it.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.brarirex.bean.SkuMV;
import com.yy.andui.view.DateTimePickDialogUtil;

class DateTimeClickListener implements View.OnClickListener {
    final SkuListAdapter adapter;
    final SkuMV sku;
    final int position;

    DateTimeClickListener(SkuListAdapter adapter, SkuMV sku, int position) {
        this.adapter = adapter;
        this.sku = sku;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(adapter.context, adapter.defaultDate);
        // The clicked view must be a TextView, because it is handed both to the picker and to the
        // callback that sets its text.
        TextView tv = (TextView) v;
        dateTimePicKDialog.dateTimePicKDialog(tv, adapter.new DatePickCallback(sku, tv), position);
    }
}
