/*
 * From the pay result screen, opens the all-orders screen with currentItem 0 in a bundle under the
 * "me365" key, then finishes the result screen.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.view.View;

import com.brarirex.orders.activity.MyOrderAllActivity;

class CardPayResultOrdersClickListener implements View.OnClickListener{
	CardPayResultOrdersClickListener(CardPayResultActivity activity){
		this.activity = activity;
	}
	private final CardPayResultActivity activity;
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("currentItem", 0);
		activity.openActivityWithExtra(MyOrderAllActivity.class,"me365",bundle);
		activity.finish();
	}
}
