/*
 * Tracks scrolling of the goods list to drive a page indicator and a back-to-top button. onScroll
 * recomputes both from the last visible position on every scroll event. onScrollStateChanged shows
 * the page text while a finger drags the list, and hides it when scrolling stops.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;
import android.widget.AbsListView;

class GoodsScrollListener implements AbsListView.OnScrollListener {
	
	private final GoodsListFragment fragment;
	
	GoodsScrollListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int currentItem = fragment.listView.getLastVisiblePosition() - 1;
		// With pageSize 20, a last visible position of 25 gives currentItem 24 and page 24/20+1 =
		// 2. The total shown is totalCount/20+1, so 45 items show "2/3".
		int currentPage = currentItem / fragment.pageSize + 1;
		// When currentItem equals the list size and the list holds whole pages, one is subtracted.
		// For example, 40 items with currentItem 40 compute page 3 but show "2".
		if (currentItem == fragment.goodsList.size()
				&& fragment.goodsList.size() % fragment.pageSize == 0)
			fragment.pageText.setText((currentPage - 1) + "/"
					+ (fragment.totalCount / fragment.pageSize + 1));
		else
			fragment.pageText.setText(currentPage + "/"
					+ (fragment.totalCount / fragment.pageSize + 1));

		// The top button appears once currentItem passes one page's worth of rows.
		if (currentItem > fragment.pageSize)
			fragment.topButton.setVisibility(View.VISIBLE);
		else
			fragment.topButton.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			fragment.pageText.setVisibility(View.GONE);

			int currentItem = fragment.listView.getLastVisiblePosition() - 1;
			if (currentItem > fragment.pageSize) {
				fragment.topButton.setVisibility(View.VISIBLE);
			} else
				fragment.topButton.setVisibility(View.GONE);
		} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			fragment.pageText.setVisibility(View.VISIBLE);
		}
	}

}
