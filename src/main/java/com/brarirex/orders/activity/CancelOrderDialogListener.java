package com.brarirex.orders.activity;

import android.view.View;

/**
 * Dialog button that closes the dialog and confirms receipt (of money for a seller) of the current order.
 */
class CancelOrderDialogListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    CancelOrderDialogListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancelled before the request so the dialog is gone while it runs.
        activity.messageDialog.cancel();
        activity.confirmReceiving(activity.orderId);
    }
}
