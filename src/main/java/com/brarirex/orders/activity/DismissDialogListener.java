/*
 * Dialog button handler that only dismisses whatever dialog is currently held in the adapter's
 * dialog field.
 */
package com.brarirex.orders.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter owner;

    DismissDialogListener(MyOrderBuyerSearchResultActivity.OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }

}
