/*
 * Button handler held by RefundMoneyDetailActivity; it uses that activity's package-visible
 * messageDialog and cancelRefund members directly.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

/**
 * Closes messageDialog and then calls cancelRefund again.
 */
class RetryClickListener implements View.OnClickListener {

	final RefundMoneyDetailActivity activity;

	RetryClickListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.cancel();
		activity.cancelRefund();
	}

}
