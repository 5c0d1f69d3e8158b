package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells whether its page is scrolled to the top.
 */
public class ScrollWebView extends WebView {

	public ScrollWebView(Context context) {
		super(context);
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isScrolledToTop() {
		return getScrollY() == 0;
	}
}
