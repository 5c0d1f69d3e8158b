/*
 * Home button on delivery checkout: opens the main activity through openActivity and finishes
 * checkout, without writing the goFragment preference the other home buttons set.
 */
package com.brarirex.cart.activity;

import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class CheckoutDeliveryHomeClickListener implements View.OnClickListener{
	CheckoutDeliveryHomeClickListener(CheckoutDeliveryActivity activity){
		this.activity = activity;
	}
	private final CheckoutDeliveryActivity activity;
	@Override
	public void onClick(View v) {
		activity.openActivity(MainFragmentActivity.class);
		activity.finish();
	}
}
