/*
 * Click handler that passes the activity's secondButton to handleButtonClick, which chooses the
 * action from the button it receives.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundGoodsDetailSecondClickListener implements View.OnClickListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailSecondClickListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleButtonClick(activity.secondButton);
	}
}
