/*
 * On tap, opens the chosen return address in ReturnAddNewAddressActivity in detail mode, passing
 * the address bean as a Serializable extra.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ReturnAddressItemClickListener implements AdapterView.OnItemClickListener {

	final ReturnAddressManagerActivity activity;

	ReturnAddressItemClickListener(ReturnAddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ReturnAddNewAddressActivity.class);
		// Positions are shifted down by one: row 1 opens addresses.get(0) and row 2 opens get(1),
		// so row 0 does not map to any address.
		intent.putExtra("ReturnAddressBean", (Serializable) activity.addresses.get(position-1));
		intent.putExtra("isDetail", true);
		activity.startActivity(intent);
	}
	
}
