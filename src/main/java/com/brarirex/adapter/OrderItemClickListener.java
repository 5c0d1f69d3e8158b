/*
 * Opens the order details screen from any order row. The intent carries no extras, so the details
 * activity is not told which order was tapped.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.MyOrderDetailsActivity;

class OrderItemClickListener implements View.OnClickListener {
	final MyOrderListAdapter adapter;

	OrderItemClickListener(MyOrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				MyOrderDetailsActivity.class);
		adapter.context.startActivity(intent);
	}

}
