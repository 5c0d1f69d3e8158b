package com.brarirex.shop.activity.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * The GPS dialog's "cancel": closes it and lets the user pick the city by hand, as the city title
 * does.
 */
class CityChoiceListener implements View.OnClickListener {
	final NearSupplierFragment fragment;
	final Dialog dialog;

	CityChoiceListener(NearSupplierFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.onClick(fragment.cityText);
	}
}
