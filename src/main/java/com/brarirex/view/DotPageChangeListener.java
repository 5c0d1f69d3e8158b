/*
 * Page-change listener that gives the dot at the selected index the focus drawable and every other
 * dot the blur drawable; the scroll callbacks do nothing. It assumes one dot per page: a selected
 * position past the end of dotViews leaves all dots blurred.
 */
package com.brarirex.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarirex.R;

import java.util.List;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
	final BannerViewPager banner;
	final List dotViews;

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dotViews.size(); i++) {
			if (i == position) {
				((View) dotViews.get(position))
						.setBackgroundResource(R.drawable.dot_focus);
			} else {
				((View) dotViews.get(i))
						.setBackgroundResource(R.drawable.dot_blur);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	DotPageChangeListener(BannerViewPager banner, List dotViews) {
		super();
		this.banner = banner;
		this.dotViews = dotViews;
	}

}
