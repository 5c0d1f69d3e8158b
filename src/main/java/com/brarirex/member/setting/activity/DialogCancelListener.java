/*
 * Cancels the dialog passed in at construction when the view it is attached to is clicked, closing
 * the contact-service prompt.
 */
package com.brarirex.member.setting.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final SettingsOtherActivity activity;

    DialogCancelListener(SettingsOtherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.cancel();
    }
}
