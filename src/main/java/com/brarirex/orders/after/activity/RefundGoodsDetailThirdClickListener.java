/*
 * Click handler that passes the activity's thirdButton to handleButtonClick, which chooses the
 * action from the button it receives.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundGoodsDetailThirdClickListener implements View.OnClickListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailThirdClickListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleButtonClick(activity.thirdButton);
	}
}
