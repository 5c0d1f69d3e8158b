/*
 * Keeps the product list tabs in step with the ViewPager. When a page is selected, it colours that
 * tab red and the other three grey, records the index in selectedTab, and slides the cursor image
 * from the old tab's slot to the new one. currentTab holds the slot where the next slide starts.
 */
package com.brarirex.search.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.brarirex.R;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

	final SearchProductListActivity activity;

	ProductPageChangeListener(SearchProductListActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 to 3 have a case. Any other position skips the colours and selectedTab
		// but still moves the cursor and updates currentTab.
		switch (position) {
		case 0:
			activity.viewPager.setCurrentItem(0);
			activity.tabAll.setTextColor(Color.RED);
			activity.tabSales.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabPrice.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabNewProduct.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.selectedTab = 0;
			break;
		case 1:
			activity.viewPager.setCurrentItem(1);
			activity.tabSales.setTextColor(Color.RED);
			activity.tabAll.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabPrice.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabNewProduct.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.selectedTab = 1;
			break;
		case 2:
			activity.viewPager.setCurrentItem(2);
			activity.tabAll.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabSales.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabPrice.setTextColor(Color.RED);
			activity.tabNewProduct.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.selectedTab = 2;
			break;
		case 3:
			activity.viewPager.setCurrentItem(3);
			activity.tabAll.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabSales.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabPrice.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			activity.tabNewProduct.setTextColor(Color.RED);
			activity.selectedTab = 3;
			break;
		}
		// Each slot is screenWidth / tabCount wide. For example, with screenWidth 1080 and
		// tabCount 4, going from tab 1 to tab 3 moves the cursor's x offset from 270 to 810.
		Animation animation = new TranslateAnimation(activity.currentTab * activity.screenWidth
				/ activity.tabCount, activity.screenWidth * position / activity.tabCount, 0, 0);
		animation.setDuration(300);
		// setFillAfter keeps the cursor at the end point after the 300 ms slide, because the
		// animation does not move the view's own layout position.
		animation.setFillAfter(true);
		activity.cursorImage.startAnimation(animation);
		// currentTab is updated last because the animation above needs its old value as the start
		// point.
		activity.currentTab = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

}
