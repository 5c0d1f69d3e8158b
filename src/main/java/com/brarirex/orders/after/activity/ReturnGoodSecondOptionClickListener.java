/*
 * Forwards any click to activity.handleButtonClick(tvThird), ignoring which view was actually
 * clicked.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ReturnGoodSecondOptionClickListener implements View.OnClickListener {

	final SellerReturnGoodActivity activity;

	ReturnGoodSecondOptionClickListener(SellerReturnGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleButtonClick(activity.tvThird);
	}

}
