/*
 * Contract for a page-change listener that can also be bound to a ViewPager, move it to a page,
 * set a listener to forward to, and be released.
 */
package com.brarirex.view;

import android.support.v4.view.ViewPager;

public interface BannerPagerController extends ViewPager.OnPageChangeListener {
	void initPager(ViewPager viewPager, int i);

	void release();

	void setViewPager(ViewPager viewPager);

	void setCurrentItem(int i);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener);
}
