/*
 * Opens the dialog from DialogFactory.showSendGoodsDialog and keeps it in dialog, so the confirm
 * listener it creates can close that same dialog later.
 */
package com.brarirex.orders.after.activity;

import android.app.Dialog;
import android.view.View;

import com.brarirex.view.DialogFactory;

class RefundDialogClickListener implements View.OnClickListener {
    
    final SellerRefundDetailActivity activity;
    /**
     * Overwritten on each click, so it always holds the most recently shown dialog.
     */
    Dialog dialog;
    
    RefundDialogClickListener(SellerRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog = DialogFactory
                .showSendGoodsDialog(activity, new RefundDialogConfirmListener(this));
    }
}
