/*
 * Confirm button of the dialog opened by RefundDialogClickListener. It closes that dialog through
 * the parent's field, then asks the activity to refuse the refund using userId and the refund form
 * id.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundDialogConfirmListener implements View.OnClickListener {
    
    final RefundDialogClickListener parent;

    RefundDialogConfirmListener(RefundDialogClickListener refundDialogClickListener) {
        this.parent = refundDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.cancel();
        parent.activity.refuseRefund(parent.activity.userId, parent.activity.refundDetail.getRefundformId());
    }
}
