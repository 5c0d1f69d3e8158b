/*
 * Row click for a ShippingListAdapter: sets its selectedPosition, then runs the same order-query
 * auth check with the userId from its prefs, the adapter as callback and request code 0.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

final class OrderQueryClickListener implements View.OnClickListener {
	private final ShippingListAdapter owner;
	private final int position;

	OrderQueryClickListener(ShippingListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		owner.selectedPosition = position;
		UserAuthRequester.checkUserAuth(owner.activity, owner.prefs
				.getString("userId", ""), "buy", "MAS-S-OMS-Order",
				"queryOrderList", owner, 0);
	}

}
