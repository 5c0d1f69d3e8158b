/*
 * Confirm button of the receipt dialog: it cancels the adapter's dialog, then calls
 * confirmReceiving with the order id at the parent listener's row position.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final OrderButtonClickListener parent;

    ConfirmCancelListener(OrderButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.dialog.cancel();
        parent.owner.confirmReceiving(parent.owner.orders.get(parent.position).getOrderId());

    }
}
