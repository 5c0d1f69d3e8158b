/*
 * Opens the order details screen for the order on the pay screen, passing its id and an empty
 * "sellURL"; the pay screen is not finished and stays underneath.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.MyOrderDetailsActivity;

class CardOrderDetailsClickListener implements View.OnClickListener{
	CardOrderDetailsClickListener(CardOrderPayActivity activity){
		this.activity = activity;
	}
	private final CardOrderPayActivity activity;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyOrderDetailsActivity.class);
		// The key is "OrderId" with a capital O, unlike the "orderId" extra used in
		// CardCheckoutPayListener.
		intent.putExtra("OrderId",activity.orderId);
		intent.putExtra("sellURL", "");
		activity.startActivity(intent);
	}
}
