/*
 * Closes RecieverAddressActivity's current popup dialog when its button is clicked, for example
 * the notice about the twenty-address limit.
 */
package com.brarirex.member.address.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final RecieverAddressActivity activity;

	DismissDialogClickListener(RecieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
	}
}
