/*
 * Confirm-button handler for ReturnAddNewAddressActivity's message dialog; it uses the activity's
 * package-visible deleteAddress method and messageDialog field directly, so it must stay in this
 * package.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

/**
 * Calls deleteAddress and then cancels messageDialog.
 */
class AddressDialogConfirmClickListener implements View.OnClickListener {

	final ReturnAddNewAddressActivity activity;

	AddressDialogConfirmClickListener(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteAddress();
		activity.messageDialog.cancel();
	}

}
