/*
 * Forwards a click to onActionButtonClick as if btnTwo had been pressed, reusing that button's
 * handling in RefundMoneyDetailActivity.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class SecondProofImageClickListener implements View.OnClickListener {

	final RefundMoneyDetailActivity activity;

	SecondProofImageClickListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onActionButtonClick(activity.btnTwo);
	}

}
