/*
 * Cancel-button handler for DialogFactory's plain message dialog. It calls cancel() on the wrapped
 * Dialog, which runs any cancel listener set on it and then dismisses it.
 */
package com.brarirex.view;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DialogCancelClickListener implements OnClickListener {
    final Dialog messageDialog ;
    DialogCancelClickListener(Dialog messageDialog){
        this.messageDialog = messageDialog;
    }
    @Override
    public void onClick(View v) {
        messageDialog.cancel();
    }

}
