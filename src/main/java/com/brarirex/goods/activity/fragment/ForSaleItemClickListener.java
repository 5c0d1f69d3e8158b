/*
 * Opens ProductDetailsActivity for a tapped row of the for-sale list, passing the goods id and a
 * flag of 1. The list position is reduced by one before indexing goodsList, so position 1 maps to
 * goodsList[0].
 */
package com.brarirex.goods.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.goods.activity.ProductDetailsActivity;

class ForSaleItemClickListener implements AdapterView.OnItemClickListener {
	final ForSaleGoodsFragment fragment;

	ForSaleItemClickListener(ForSaleGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(fragment.activity, ProductDetailsActivity.class);
		intent.putExtra("goodId",
				fragment.goodsList.get(position - 1).getGoodsId());
		intent.putExtra("flag", "1");
		fragment.activity.startActivity(intent);
	}
}
