/*
 * Click handler that passes the activity's firstButton to handleButtonClick, so the shared handler
 * chooses the action from the button it receives.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundGoodsDetailFirstClickListener implements View.OnClickListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailFirstClickListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleButtonClick(activity.firstButton);
	}
}
