/*
 * On click, opens ReturnAddressManagerActivity from ReturnAddressActivity with no extras on the
 * intent.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class ReturnAddressAddClickListener implements View.OnClickListener{

	final ReturnAddressActivity activity;

	ReturnAddressAddClickListener(ReturnAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent addressIntent = new Intent(activity, ReturnAddressManagerActivity.class);
		activity.startActivity(addressIntent);
	}

	
	
}
