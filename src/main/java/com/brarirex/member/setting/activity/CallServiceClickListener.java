/*
 * Confirm button of the customer-service dialog: it dismisses the dialog first, then opens the
 * phone dialer prefilled with the static service number kept by SettingsOtherActivity.
 */
package com.brarirex.member.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirms the customer service call: closes the dialog and dials the service number.
 */
class CallServiceClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SettingsOtherActivity activity;

    CallServiceClickListener(SettingsOtherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + SettingsOtherActivity.customerServicePhone)));
    }
}
