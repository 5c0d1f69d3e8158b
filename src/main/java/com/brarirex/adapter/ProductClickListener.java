/*
 * Opens the product detail screen for the row at a fixed position. The goods id is read from the
 * adapter's current product list when the tap happens, not when the listener is made.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarirex.goods.activity.ProductDetailsActivity;

class ProductClickListener implements OnClickListener {

	final int position;
	final ProviderProductAdapter adapter;
	
	ProductClickListener(ProviderProductAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ProductDetailsActivity.class);
		intent.putExtra("goodId", adapter.products.get(position).getGoodsId());
		adapter.activity.startActivity(intent);
	}
}
