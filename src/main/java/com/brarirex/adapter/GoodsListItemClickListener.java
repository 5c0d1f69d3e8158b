/*
 * Opens product details for the goods row at the captured position, reading the goods id from the
 * adapter's list at click time.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.goods.activity.ProductDetailsActivity;

class GoodsListItemClickListener implements View.OnClickListener {
	final PurchaseGoodsListAdapter adapter;
	final int position;

	GoodsListItemClickListener(PurchaseGoodsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductDetailsActivity.class);
		// The extra key goodId matches the one the other detail listeners use.
		intent.putExtra("goodId",adapter.goodsList.get(position).getGoodsId());
		adapter.context.startActivity(intent);
	}

}
