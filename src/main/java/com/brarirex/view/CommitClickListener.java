/*
 * Commit handler for the bottom commit dialog. It calls the caller's ConfirmListener and does not
 * dismiss, so closing is left to that listener.
 */
package com.brarirex.view;

import android.view.View;

class CommitClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final CommonDialog.ConfirmListener listener;
    CommitClickListener(CommonDialog dialog,CommonDialog.ConfirmListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
    }
}
