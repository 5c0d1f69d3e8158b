package com.brarirex.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

/**
 * Pages of web views, page i showing urls[i]; a page loads its address when it is first shown.
 */
public class WebPagerAdapter extends ViewPagerAdapter {
	List<String> urls;

	public WebPagerAdapter(List<View> pageViews, List<String> urls) {
		super(pageViews);
		this.urls = urls;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every page view must contain wv_goods_info.
		WebView webView = (WebView) pageViews.get(position).findViewById(com.brarirex.R.id.wv_goods_info);
		// A null getUrl means nothing was loaded yet, so returning to a page does not reload it; a
		// null address leaves it blank.
		if (webView.getUrl() == null && urls.get(position) != null) {
			webView.loadUrl(urls.get(position));
		}
		return super.instantiateItem(container, position);
	}
}
