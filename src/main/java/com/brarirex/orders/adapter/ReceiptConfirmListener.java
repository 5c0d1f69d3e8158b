/*
 * Confirm handler for the payment-received prompt: it cancels the adapter's stored dialog, then
 * sends the receipt request for the order at the row index held by the originating action
 * listener.
 */
package com.brarirex.orders.adapter;

import android.view.View;

class ReceiptConfirmListener implements View.OnClickListener {

    final ReceiptActionClickListener actionListener;

    ReceiptConfirmListener(ReceiptActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        actionListener.adapter.confirmDialog.cancel();
        actionListener.adapter.confirmReceipt(actionListener.adapter.orders.get(actionListener.position).getOrderId());
    }

}
