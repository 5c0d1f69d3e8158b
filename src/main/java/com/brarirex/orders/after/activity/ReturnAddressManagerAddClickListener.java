/*
 * On click, opens ReturnAddNewAddressActivity with no extras. Unlike
 * ReturnAddressItemClickListener, it passes no address bean and no isDetail flag.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class ReturnAddressManagerAddClickListener implements View.OnClickListener {

	final ReturnAddressManagerActivity activity;

	ReturnAddressManagerAddClickListener(ReturnAddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent returnAddressIntent = new Intent(activity, ReturnAddNewAddressActivity.class);
		activity.startActivity(returnAddressIntent);
	}

}
