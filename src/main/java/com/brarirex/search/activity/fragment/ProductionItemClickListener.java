/*
 * Opens ProductDetailsActivity when a product row in the search fragment's list is tapped, passing
 * that product's goods id as the "goodId" extra.
 */
package com.brarirex.search.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.goods.activity.ProductDetailsActivity;

class ProductionItemClickListener implements AdapterView.OnItemClickListener {
	final SearchProductionListPagerFragment fragment;

	ProductionItemClickListener(SearchProductionListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// The fragment's activity serves as the Intent's context, and the fragment itself starts
		// the activity.
		Intent intent = new Intent(fragment.activity, ProductDetailsActivity.class);
		// pos minus 1 skips the list's header row, so pos 1 maps to goodsList index 0.
		intent.putExtra("goodId", fragment.goodsList.get(pos - 1).getGoodsId());
		fragment.startActivity(intent);
	}

}
