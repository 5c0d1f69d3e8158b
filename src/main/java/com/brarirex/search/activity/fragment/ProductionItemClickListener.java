package com.brarirex.search.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.goods.activity.ProductDetailsActivity;

/**
 * Opens the product detail page for the tapped row.
 */
class ProductionItemClickListener implements AdapterView.OnItemClickListener {
	final SearchProductionListPagerFragment fragment;

	ProductionItemClickListener(SearchProductionListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		Intent intent = new Intent(fragment.activity, ProductDetailsActivity.class);
		// Uses pos directly as the index into goodsList, so it assumes there is no header row
		// ahead of the items.
		intent.putExtra("goodId", fragment.goodsList.get(pos).getGoodsId());
		fragment.startActivity(intent);
	}

}
