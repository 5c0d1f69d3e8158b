/*
 * Confirm button of the rescind dialog opened by PriceActionClickListener: it cancels the dialog,
 * then rescinds the enquiry that listener holds.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener{
	
	final PriceActionClickListener owner;
	
	ConfirmCancelClickListener(PriceActionClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.adapter.dialog.cancel();
		owner.adapter.rescindEnquiry(owner.price);
	}
	
}
