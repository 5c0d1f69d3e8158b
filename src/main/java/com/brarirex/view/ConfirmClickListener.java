/*
 * Confirm-button handler for showCommitDialog. It calls the caller's ConfirmListener and leaves
 * any dismissing to it.
 */
package com.brarirex.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final CommonDialog.ConfirmListener listener;
    ConfirmClickListener(CommonDialog dialog,CommonDialog.ConfirmListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
    }
}
