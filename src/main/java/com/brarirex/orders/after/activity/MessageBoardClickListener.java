/*
 * Opens MessageBoardActivity for the current refund, with the extras ISSEll and TYPE both false
 * and refundformId taken from refundFormIdBackup, which RefundDetailLoadListener stores after a
 * successful detail load.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class MessageBoardClickListener implements View.OnClickListener {

	final RefundMoneyDetailActivity activity;

	MessageBoardClickListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MessageBoardActivity.class);
		intent.putExtra("ISSEll", false);
		intent.putExtra("TYPE", false);
		intent.putExtra("refundformId", activity.refundFormIdBackup);
		activity.startActivity(intent);
	}

}
