/*
 * Dismiss-button handler for ReturnAddNewAddressActivity's messageDialog; dismiss, unlike cancel,
 * closes the dialog without running any OnCancelListener it may have.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

/**
 * Closes messageDialog without any other action.
 */
class AddressDialogDismissClickListener implements View.OnClickListener {

	final ReturnAddNewAddressActivity activity;

	AddressDialogDismissClickListener(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
	}

}
