/*
 * Button on the shipping method screen that calls the activity's confirmSelection and does nothing
 * else.
 */
package com.brarirex.cart.activity;

import android.view.View;

class ShippingMethodClickListener implements View.OnClickListener{
	ShippingMethodClickListener(ShippingMethodActivity shippingMethodActivity){
		this.activity = shippingMethodActivity;
	}
	private final ShippingMethodActivity activity;
	@Override
	public void onClick(View v) {
		activity.confirmSelection();
	}
}
