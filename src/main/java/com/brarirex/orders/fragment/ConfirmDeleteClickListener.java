/*
 * Confirm button of the delete dialog: it closes the adapter's dialog, then deletes the order at
 * the owner's position by its order number.
 */
package com.brarirex.orders.fragment;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final OrderOperationClickListener owner;

    ConfirmDeleteClickListener(OrderOperationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.adapter.dialog.cancel();
        owner.adapter.deleteOrder(owner.adapter.orderItems.get(owner.position).getOrderNo());
    }
}
