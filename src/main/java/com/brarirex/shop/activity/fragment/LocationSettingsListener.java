package com.brarirex.shop.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system location settings, then cancels the dialog that offered them.
 */
class LocationSettingsListener implements View.OnClickListener {
	final NearSupplierFragment fragment;
	final Dialog dialog;

	LocationSettingsListener(NearSupplierFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		dialog.cancel();
	}
}
