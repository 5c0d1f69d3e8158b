/*
 * Confirm button of a dialog opened from a price row: it closes the dialog, then passes the row's
 * price and position to deleteEnquiry.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {
	
	final PriceStatusClickListener item;

	DialogActionClickListener(PriceStatusClickListener item){
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		item.adapter.dialog.cancel();
		item.adapter.deleteEnquiry(item.price, item.position);
	}
	
}
