/*
 * Opens the product details screen for the goods at a fixed position in GoodsListAdapter. It reads
 * that position from the adapter's current list at click time and passes the goods id as extra
 * goodId.
 */
package com.brarirex.member.mystore.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.goods.activity.ProductDetailsActivity;

class GoodsItemClickListener implements View.OnClickListener {

	final GoodsListAdapter adapter;

	final int position;

	GoodsItemClickListener(GoodsListAdapter adapter, int position) {

		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ProductDetailsActivity.class);
		intent.putExtra("goodId", adapter.goods.get(position).getGoodsId());
		adapter.context.startActivity(intent);
	}

}
