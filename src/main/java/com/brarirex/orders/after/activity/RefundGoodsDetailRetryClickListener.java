/*
 * Click handler that closes messageDialog before calling cancelReturn on
 * RefundGoodsDetailActivity.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundGoodsDetailRetryClickListener implements View.OnClickListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailRetryClickListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.messageDialog.cancel();
		activity.cancelReturn();
	}
}
