/*
 * Keeps link navigation inside MessageDetailActivity's WebView. Returning false from
 * shouldOverrideUrlLoading lets the WebView load each clicked URL itself rather than passing it to
 * another app.
 */
package com.brarirex.homepager.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessageWebViewClient extends WebViewClient {

	  final MessageDetailActivity activity; 

	  MessageWebViewClient(MessageDetailActivity messageDetailActivity) {
		super();
		this.activity = messageDetailActivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView,
	 * java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

}
