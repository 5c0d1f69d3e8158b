/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into the view, and
 * returning true tells the WebView the app has handled it.
 */
package com.brarirex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SellEvaluationWebViewClient extends WebViewClient {
    final SellEvaluationActivity activity;

    SellEvaluationWebViewClient(SellEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
