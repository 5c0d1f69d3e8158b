/*
 * Opens the all-orders screen from card checkout with a bundle holding currentItem 0 under the
 * "me365" key, then finishes checkout so Back does not return to it.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.view.View;

import com.brarirex.orders.activity.MyOrderAllActivity;

class CardCheckoutOrdersClickListener implements View.OnClickListener{
	CardCheckoutOrdersClickListener(CardCheckoutActivity activity){
		this.activity = activity;
	}
	private final CardCheckoutActivity activity;
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("currentItem", 0);
		activity.openActivityWithExtra(MyOrderAllActivity.class,"me365",bundle);
		activity.finish();
	}
}
