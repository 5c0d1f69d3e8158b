/*
 * Confirm button of a dialog opened from a price row: it closes that dialog, then asks the row's
 * adapter to rescind the row's enquiry.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	
	final PriceStatusClickListener item;

	CancelDialogClickListener(PriceStatusClickListener item){
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		item.adapter.dialog.cancel();
		item.adapter.rescindEnquiry(item.price);
	}
	
}
