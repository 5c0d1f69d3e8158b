/*
 * Touch listener that sets the container's canPullUp flag and never consumes the event.
 */
package com.brarirex.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollViewTouchListener implements View.OnTouchListener {
	final ScrollViewContainer container;

	public boolean onTouch(View view, MotionEvent motionEvent) {
		ScrollView scrollView = (ScrollView) view;
		// Content that fits without scrolling: the first event after touchState is reset to 0 only
		// arms it, and each later event allows pulling up.
		if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView
				.getMeasuredHeight()) {
			if (container.touchState == 0) {
				container.canPullUp = false;
				container.touchState = 1;
			} else {
				container.canPullUp = true;
			}
		} else if (scrollView.getScrollY() == (scrollView.getChildAt(0))
				.getMeasuredHeight()
				- scrollView.getMeasuredHeight()) {
			// Reached only at the exact bottom, where scrollY equals content height minus viewport
			// height (2000 - 800 = 1200). Pulling up is then allowed only while view 0 is shown.
			if (container.currentViewIndex == 0)
				container.canPullUp = true;
			else
				container.canPullUp = false;
		} else {
			container.canPullUp = false;
		}
		return false;
	}

	ScrollViewTouchListener(ScrollViewContainer container) {
		super();
		this.container = container;
	}
}
