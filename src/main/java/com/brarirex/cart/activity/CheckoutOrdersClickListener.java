/*
 * Opens the all-orders screen from account checkout, passing a bundle with currentItem 0 under the
 * "me365" key, then finishes the checkout screen.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.view.View;

import com.brarirex.orders.activity.MyOrderAllActivity;

class CheckoutOrdersClickListener implements View.OnClickListener{
	CheckoutOrdersClickListener(CheckoutActivity activity){
		this.activity = activity;
	}
	private final CheckoutActivity activity;
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("currentItem", 0);
		activity.openActivityWithExtra(MyOrderAllActivity.class,"me365",bundle);
		activity.finish();
	}
}
