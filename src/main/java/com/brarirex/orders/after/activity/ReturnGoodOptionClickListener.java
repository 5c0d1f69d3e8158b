/*
 * Forwards any click to activity.handleButtonClick(tvRight), whichever view was actually clicked.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ReturnGoodOptionClickListener implements View.OnClickListener {

	final SellerReturnGoodActivity activity;

	ReturnGoodOptionClickListener(SellerReturnGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleButtonClick(activity.tvRight);
	}

}
