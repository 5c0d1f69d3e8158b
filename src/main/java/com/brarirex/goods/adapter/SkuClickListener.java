/*
 * Handles a tap on a SKU row in the same way as SkuAdapter.selectPosition: it reports the index to
 * ProductDetailsActivity, stores it as selectedPosition, marks only that row 1 and redraws.
 */
package com.brarirex.goods.adapter;

import android.view.View;

import com.brarirex.goods.activity.ProductDetailsActivity;

class SkuClickListener implements View.OnClickListener {
	final SkuAdapter adapter;
	final int position;

	SkuClickListener(SkuAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((ProductDetailsActivity) adapter.context).selectSku(position);
		// Every state is rewritten, so exactly one row is selected afterward.
		for (int i = 0; i < adapter.skus.size(); i++) {
			adapter.selectedPosition = position;
			if (i == position) {
				adapter.selectionStates.set(i, 1);
			} else {
				adapter.selectionStates.set(i, 0);
			}

		}
		adapter.notifyDataSetChanged();
		
	}
}
