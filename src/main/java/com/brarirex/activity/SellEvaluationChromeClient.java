/*
 * Sets the shared TitleBar title whenever the WebView reports a page title. It uses a fixed title
 * string when the activity's evaluateUrl is null or empty, and otherwise uses the page's own
 * title.
 */
package com.brarirex.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarirex.view.TitleBar;

class SellEvaluationChromeClient extends WebChromeClient {
    final SellEvaluationActivity activity;

    SellEvaluationChromeClient(SellEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.evaluateUrl)) {
            TitleBar.getInstance().setTitle("用户评论");
        } else {
            TitleBar.getInstance().setTitle(title);
        }
    }
}
