package com.brarirex.shop.activity.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * The GPS dialog's "ok": closes it and asks for the location again.
 */
class ResetLocationListener implements View.OnClickListener {
	final NearSupplierFragment fragment;
	final Dialog dialog;

	ResetLocationListener(NearSupplierFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.requestLocation();
	}
}
