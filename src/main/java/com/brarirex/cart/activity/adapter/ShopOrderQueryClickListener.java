/*
 * Row click for ShopOrderAdapter: records the position before the check, since onResult reads it,
 * then runs UserAuthRequester.checkUserAuth for the saved userId on the order list query with
 * request code 0.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

final class ShopOrderQueryClickListener implements View.OnClickListener {

	private final ShopOrderAdapter owner;
	private final int position;

	ShopOrderQueryClickListener(ShopOrderAdapter owner, int position) {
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
