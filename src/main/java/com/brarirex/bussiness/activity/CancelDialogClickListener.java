/*
 * Click handler on QuotePriceDetailSellActivity that cancels the activity's dialog and then asks
 * the activity to request the inquiry cancellation.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final QuotePriceDetailSellActivity activity;

	CancelDialogClickListener(QuotePriceDetailSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.dialog.cancel();
		activity.requestCancelInquiry();
	}

}
