/*
 * Touch listener that resets canPullUp and touchState. It then allows pulling down only when this
 * scroll view is at its top, the container shows view 1, and the current fragment's web view
 * reports it is at its top. It never consumes the event.
 */
package com.brarirex.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.brarirex.goods.activity.ProductDetailsActivity;

class ScrollContainerTouchListener implements View.OnTouchListener {
	final ScrollViewContainer container;

	public boolean onTouch(View view, MotionEvent motionEvent) {
		container.canPullUp = false;
		container.touchState = 0;
		if (((ScrollView) view).getScrollY() == 0
				&& container.currentViewIndex == 1) {
			// container.context must be a ProductDetailsActivity, or this cast throws
			// ClassCastException.
			if (((ProductDetailsActivity) container.context).getCurrentFragment().getWebView()
					.isScrolledToTop())
				container.canPullDown = true;
			else
				container.canPullDown = false;
		} else {
			container.canPullDown = false;
		}
		return false;
	}

	ScrollContainerTouchListener(ScrollViewContainer container) {
		super();
		this.container = container;
	}
}
