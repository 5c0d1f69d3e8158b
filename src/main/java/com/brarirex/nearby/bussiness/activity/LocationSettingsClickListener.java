/*
 * Dialog button handler that opens the system location settings screen so positioning can be
 * switched on, then cancels the dialog it belongs to.
 */
package com.brarirex.nearby.bussiness.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements android.view.View.OnClickListener {

    final BussinessListOfNearActivity activity;
    final Dialog dialog;

    LocationSettingsClickListener(BussinessListOfNearActivity activity,
            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started with startActivity, so no result comes back when the user returns.
        activity.startActivity(intent);
        dialog.cancel();
    }

}
