package com.brarirex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.shop.activity.ProviderDetailsActivity;

/**
 * Opens the tapped result: a product's details (flag 0) or a shop's page (flag 1). Row 0 of the
 * list is its pull header.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment fragment;

	SearchItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Any flag other than 0 is treated as a shop search.
		if (fragment.flag == 0) {
			intent = new Intent(fragment.activity, ProductDetailsActivity.class);
			// The list's position counts the pull header as row 0, so row 1 maps to goods index 0.
			intent.putExtra("goodId", fragment.goods.get(position - 1).getGoodsId());
		} else {
			intent = new Intent(fragment.activity, ProviderDetailsActivity.class);
			// shopId and corpId come from the same row; both extras are put.
			intent.putExtra("shopId", fragment.stores.get(position - 1).getShopId());
			intent.putExtra("corpId", fragment.stores.get(position - 1).getCorpId());
		}
		fragment.startActivity(intent);
	}
}
