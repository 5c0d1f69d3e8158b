/*
 * Shows a web page in a JavaScript-enabled WebView. The page is either the address passed in the
 * "URL" extra or, when that extra is empty or missing, the shop evaluation page built from
 * getShopId(). start() packs the address and title into the extras, and initViews() reads them
 * back. The title falls back to a fixed heading when it is empty.
 */
package com.brarirex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brarirex.R;
import com.brarirex.view.TitleBar;

/**
 * Web page screen: the page given by the "URL" extra (promotions, pushed links), or without one
 * the evaluations of the seller's own shop.
 */
public class SellEvaluationActivity extends BaseActivity {

	/**
	 * The shop id is appended directly to this string, so it has to end with the query parameter
	 * name and "=".
	 */
	static final String EVALUATION_PAGE = "http://m.shop.example/shop/evaluation?shopId=";

	String evaluateUrl;
	WebView webView;

	/**
	 * Either argument may be null; initViews treats a null extra the same as an empty one.
	 */
	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, SellEvaluationActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("TITLE", title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_evaluation);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		evaluateUrl = getIntent().getStringExtra("URL");
		String title = getIntent().getStringExtra("TITLE");
		TitleBar.getInstance().setTitle(TextUtils.isEmpty(title) ? "用户评论" : title);
		webView = (WebView) findViewById(R.id.wv_sell_evaluation);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SellEvaluationWebViewClient(this));
		webView.setWebChromeClient(new SellEvaluationChromeClient(this));
		// TextUtils.isEmpty covers both null and "", so a missing URL extra with shop id 12 loads
		// EVALUATION_PAGE + "12".
		webView.loadUrl(TextUtils.isEmpty(evaluateUrl) ? EVALUATION_PAGE + getShopId() : evaluateUrl);
	}
}
