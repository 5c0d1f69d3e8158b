package com.brarirex.orders.after.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the chosen return address to the screen that opened the list.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final ReturnAddressActivity activity;

	AddressItemClickListener(ReturnAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has one header row ahead of the address entries.
		activity.selectedPosition = position - 1;
		// Row position 1 maps to addresses[0]. The opener reads the address under the key
		// ReturnAddressBean.
		Intent intent = new Intent();
		intent.putExtra("ReturnAddressBean", activity.addresses.get(position - 1));
		activity.setResult(Activity.RESULT_OK, intent);
		// Finishes right after setting the result, so the opener receives it when this screen
		// closes.
		activity.finish();
	}
}
