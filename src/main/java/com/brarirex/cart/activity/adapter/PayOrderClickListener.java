/*
 * Repay click for FailedOrderAdapter: opens CardOrderPayActivity with the order's shipping id,
 * shipping number and total amount as extras. The amount is made a string by concatenation and
 * passed through CommonUtils.formatTwoDecimals. The order is looked up at click time, so a list
 * swapped in by setOrders is the one read.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.cart.activity.CardOrderPayActivity;
import com.brarirex.util.CommonUtils;

final class PayOrderClickListener implements View.OnClickListener {

	private final FailedOrderAdapter owner;
	private final int position;

	PayOrderClickListener(FailedOrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, CardOrderPayActivity.class);
		intent.putExtra("orderId", owner.orders.get(position)
				.getShippingId());
		intent.putExtra("orderNO", owner.orders.get(position)
				.getShippingNo());
		intent.putExtra("payMoney",CommonUtils.formatTwoDecimals("" + owner.orders
				.get(position).getAmountArTotal()));
		owner.activity.startActivity(intent);
	}
}
