/*
 * Shows one goods detail web page inside a fragment. newInstance stores the URL in the arguments
 * and onCreate reads it back. onCreateView inflates the layout, sizes the container to fill its
 * parent, and configures the WebView with JavaScript, zoom controls and a wide viewport before
 * loading that URL. loadUrl swaps the page later and works only after onCreateView has created the
 * WebView.
 */
package com.brarirex.goods.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.brarirex.R;
import com.brarirex.view.ScrollWebView;

public class GoodsDeatilItemFragment extends Fragment {

	private View rootView;

	private Activity activity;

	private ScrollWebView webView;

	private String url;

	LinearLayout layout;

	/**
	 * Passing the URL through arguments lets it survive the system recreating the fragment, which
	 * a constructor parameter would not.
	 */
	public static final GoodsDeatilItemFragment newInstance(String url) {
		GoodsDeatilItemFragment fragment = new GoodsDeatilItemFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null if the fragment was built without newInstance, so this line
		// depends on that factory.
		url = getArguments().getString("url");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
		initViews();
		initWebView();
		initListeners();
		return rootView;
	}

	public void initViews() {
		layout = (LinearLayout) rootView.findViewById(R.id.layout);
		webView = (ScrollWebView) rootView.findViewById(R.id.webView);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);

	}

	public void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setWebViewClient(new DetailWebViewClient(this));
		// A null URL leaves the WebView blank until loadUrl is called.
		if (url != null) {
			webView.loadUrl(url);
			webView.getContentHeight();
		}
	}

	public ScrollWebView getWebView() {
		return webView;
	}

	public void loadUrl(String url) {
		this.url = url;
		webView.loadUrl(url);
	}

	public void initListeners() {

	}

}
