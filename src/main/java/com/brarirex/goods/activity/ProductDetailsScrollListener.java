/*
 * Records in activity.minCount where the list is scrolled: 0 at the top, 2 when the last item is
 * visible, and 1 in between.
 */
package com.brarirex.goods.activity;

import android.widget.AbsListView;

class ProductDetailsScrollListener implements AbsListView.OnScrollListener {
final ProductDetailsActivity activity;
	ProductDetailsScrollListener(ProductDetailsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			activity.minCount = 0;
		}
		int lastItem = firstVisibleItem + visibleItemCount;
		// This is checked after the top test, so a list that fits entirely ends as 2; for example,
		// 5 items with first 0 and 5 visible.
		if (lastItem == totalItemCount) {

			activity.minCount = 2;
		}

		if (lastItem < totalItemCount && firstVisibleItem > 0) {
			activity.minCount = 1;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
