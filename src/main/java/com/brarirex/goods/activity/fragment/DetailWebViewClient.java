/*
 * WebView client for the goods detail page. Returning false from shouldOverrideUrlLoading lets the
 * WebView load each link itself.
 */
package com.brarirex.goods.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final GoodsDeatilItemFragment fragment;

	DetailWebViewClient(GoodsDeatilItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
