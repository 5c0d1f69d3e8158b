/*
 * Confirm button of the receipt dialog: it closes the adapter's dialog, then calls confirmReceipt
 * with the order id (not the order number) at the owner's position.
 */
package com.brarirex.orders.fragment;

import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final OrderOperationClickListener owner;

    ConfirmReceiptClickListener(OrderOperationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.adapter.dialog.cancel();
        /** 确认收货 */
        owner.adapter.confirmReceipt(owner.adapter.orderItems.get(owner.position).getOrderId());
    }
}
