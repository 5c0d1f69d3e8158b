/*
 * A click handler that cancels the AlertDialog given to its constructor and changes nothing else
 * on the screen.
 */
package com.brarirex.bussiness.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener {
final EnquiryPublishActivity activity;
    final AlertDialog dialog;
    DialogCancelListener(EnquiryPublishActivity activity, AlertDialog dialog)
    {
this.activity=activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.cancel();
    }
}
