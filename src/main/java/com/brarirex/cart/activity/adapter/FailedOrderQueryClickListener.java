/*
 * Row-body click for FailedOrderAdapter. It stores the position in the adapter first, because
 * onResult reads it, then runs UserAuthRequester.checkUserAuth for the saved userId on the order
 * list query, with the adapter as callback and request code 0.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

final class FailedOrderQueryClickListener implements View.OnClickListener {

	private final FailedOrderAdapter owner;
	private final int position;

	FailedOrderQueryClickListener(FailedOrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = position;
		UserAuthRequester.checkUserAuth(owner.activity, owner.preferences
				.getString("userId", ""), "buy", "MAS-S-OMS-Order",
				"queryOrderList", owner, 0);
	}

}
