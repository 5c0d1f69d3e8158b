/*
 * Confirm button of the delete dialog: it cancels the adapter's dialog, then calls deleteOrder
 * with the order number, not the id, of the parent listener's row.
 */
package com.brarirex.orders.activity;

import android.view.View;

class DeleteOrderDialogListener implements View.OnClickListener {
    final OrderButtonClickListener parent;

    DeleteOrderDialogListener(OrderButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.dialog.cancel();
        parent.owner.deleteOrder(parent.owner.orders.get(parent.position).getOrderNo());
    }
}
