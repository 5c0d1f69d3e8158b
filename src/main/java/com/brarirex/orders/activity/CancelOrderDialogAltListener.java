package com.brarirex.orders.activity;

import android.view.View;

/**
 * Second button with the same action: closes the dialog and confirms receipt of the current order.
 */
class CancelOrderDialogAltListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    CancelOrderDialogAltListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.cancel();
        activity.confirmReceiving(activity.orderId);
    }
}
