/*
 * Click handler that opens the system location-source settings screen from CurrentCityActivity and
 * then cancels its dialog, so the prompt is not still showing when the user comes back.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsListener implements View.OnClickListener {
    final CurrentCityActivity activity;
    final Dialog dialog;

    LocationSettingsListener(CurrentCityActivity currentCityActivity, Dialog dialog) {
        this.activity = currentCityActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {/* 设置定位服务 */
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
        dialog.cancel();
    }

}
