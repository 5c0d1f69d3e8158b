/*
 * A click handler that sets viewLevel to 1, moves the radio choice from the anytime option to the
 * later option, and then closes the dialog.
 */
package com.brarirex.bussiness.activity;

import android.app.AlertDialog;
import android.view.View;

class SelectModeClickListener implements android.view.View.OnClickListener {
    final EnquiryPublishActivity activity;
    final AlertDialog dialog;

    SelectModeClickListener(EnquiryPublishActivity activity, AlertDialog dialog)
    {
this.activity=activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        activity.viewLevel = 1;
        // Both radios are set by hand, so the two options never show as checked at the same time.
        activity.anytimeRadio.setChecked(false);
        activity.laterRadio.setChecked(true);
        dialog.cancel();
    }
}
