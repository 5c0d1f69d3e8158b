/*
 * Click handler that smoothly scrolls the goods list back to its first row.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
	
	private final GoodsListFragment fragment;
	
	ScrollToTopListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.smoothScrollToPosition(0);
	}

}
