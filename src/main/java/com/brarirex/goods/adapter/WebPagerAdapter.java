package com.brarirex.goods.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

/**
 * Pages of web views, page i showing urls[i]; a page loads its address when it is first shown.
 */
public class WebPagerAdapter extends PagerAdapter {
	List<View> pageViews;
	List<String> urls;

	public WebPagerAdapter(List<View> pageViews, List<String> urls) {
		this.pageViews = pageViews;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pageViews.get(position);
		WebView webView = (WebView) page.findViewById(com.brarirex.R.id.wv_goods_info);
		if (webView.getUrl() == null && urls.get(position) != null) {
			webView.loadUrl(urls.get(position));
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
