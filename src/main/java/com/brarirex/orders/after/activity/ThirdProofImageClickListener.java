/*
 * Passes btnOne to onActionButtonClick; the numbering runs in reverse, since
 * ProofImageClickListener passes btnThree.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ThirdProofImageClickListener implements View.OnClickListener {

	final RefundMoneyDetailActivity activity;

	ThirdProofImageClickListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onActionButtonClick(activity.btnOne);
	}

}
