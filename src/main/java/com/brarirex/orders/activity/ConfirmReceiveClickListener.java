/*
 * Dialog button handler that closes the message dialog and then requests deletion of the current
 * order.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ConfirmReceiveClickListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    ConfirmReceiveClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.cancel();
        activity.deleteOrder(activity.orderId);
    }
}
