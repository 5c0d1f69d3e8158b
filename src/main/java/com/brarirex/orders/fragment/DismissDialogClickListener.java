/*
 * Closes whichever dialog the adapter holds in its dialog field at click time, so it works for any
 * dialog stored there.
 */
package com.brarirex.orders.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;

    DismissDialogClickListener(OrderStatusFragment.OrderStatusAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
