/*
 * Opens the all-orders screen from delivery checkout with currentItem 0 under the "me365" key;
 * unlike the other orders buttons it does not finish its own screen, so Back returns to it.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.view.View;

import com.brarirex.orders.activity.MyOrderAllActivity;

class CheckoutDeliveryOrdersClickListener implements View.OnClickListener{
	CheckoutDeliveryOrdersClickListener(CheckoutDeliveryActivity activity){
		this.activity = activity;
	}
	private final CheckoutDeliveryActivity activity;
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("currentItem", 0);
		activity.openActivityWithExtra(MyOrderAllActivity.class,"me365",bundle);
	}
}
