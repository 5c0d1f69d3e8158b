/*
 * Button handler that only dismisses the activity's message dialog and takes no further action on
 * the order.
 */
package com.brarirex.orders.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    DismissDialogClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
