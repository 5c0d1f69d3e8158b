/*
 * Forwards a click to RefundMoneyDetailActivity.onActionButtonClick as if btnThree had been
 * pressed, so both take the same path.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ProofImageClickListener implements View.OnClickListener {

	final RefundMoneyDetailActivity activity;

	ProofImageClickListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onActionButtonClick(activity.btnThree);
	}

}
