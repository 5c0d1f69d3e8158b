/*
 * Pages through a fixed list of ready-made views. Each page object is the view itself: it is added
 * to the pager when instantiated and removed when destroyed. That is why isViewFromObject compares
 * by identity. State saving returns nothing and restoring does nothing.
 */
package com.brarirex.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PicPagerAdapter extends android.support.v4.view.PagerAdapter {

	List<View> pageViews;

	public PicPagerAdapter(List<View> views) {

		pageViews = views;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	private static final String TAG = "MyPagerAdapter";

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager instead of throwing.
		if (pageViews != null) {
			return pageViews.size();
		}
		return 0;
	}

	@Override
	public void startUpdate(View view) {

	}

	@Override
	public void finishUpdate(View view) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable bundle, ClassLoader classLoader) {

	}

}
