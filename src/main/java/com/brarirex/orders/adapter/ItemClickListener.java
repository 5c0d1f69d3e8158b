/*
 * Click handler for an order row that opens the product details screen. The "goodId" extra is the
 * row's goods id when the adapter has no delivery date, and its gsId otherwise.
 */
package com.brarirex.orders.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.goods.activity.ProductDetailsActivity;

class ItemClickListener implements View.OnClickListener {
	final int position;
	final OrderItemAdapter adapter;

	ItemClickListener(OrderItemAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ProductDetailsActivity.class);
		// The position is fixed when getView binds this listener, so it must still index
		// detailItems when the click arrives.
		if(TextUtils.isEmpty(adapter.deliveryDate)){
			intent.putExtra("goodId", adapter.detailItems.get(position).getGoodsId());
		}else {
			intent.putExtra("goodId", adapter.detailItems.get(position).getGsId());
		}
		adapter.activity.startActivity(intent);
	}
}
