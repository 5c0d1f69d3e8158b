/*
 * Keeps three sort tabs and a sliding indicator in step with the ViewPager. On selection the
 * chosen label turns red, the others turn grey, selectedTab records the index, and the indicator
 * slides over from the previous tab.
 */
package com.brarirex.search.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.brarirex.R;

//tab页切换监听
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final SearchingBussinessListActivity activity;

	TabPageChangeListener(SearchingBussinessListActivity act) {
		this.activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.viewPager.setCurrentItem(0);
			activity.tvSales.setTextColor(Color.RED);
			activity.tvPrice.setTextColor(activity.getResources().getColor(
					R.color.cm_text_grey));
			activity.tvNewProduct.setTextColor(activity.getResources()
					.getColor(R.color.cm_text_grey));
			activity.selectedTab = 0;
			break;
		case 1:
			activity.viewPager.setCurrentItem(1);
			activity.tvSales.setTextColor(activity.getResources().getColor(
					R.color.cm_text_grey));
			activity.tvPrice.setTextColor(Color.RED);
			activity.tvNewProduct.setTextColor(activity.getResources()
					.getColor(R.color.cm_text_grey));
			activity.selectedTab = 1;
			break;
		case 2:
			activity.viewPager.setCurrentItem(2);
			activity.tvSales.setTextColor(activity.getResources().getColor(
					R.color.cm_text_grey));
			activity.tvPrice.setTextColor(activity.getResources().getColor(
					R.color.cm_text_grey));
			activity.tvNewProduct.setTextColor(Color.RED);
			activity.selectedTab = 2;
			break;
		}

		// Each tab is containerWidth / tabCount wide, so the slide runs from currentIndex widths
		// to position widths. With containerWidth 720 and tabCount 3, moving from tab 0 to tab 2
		// goes from x 0 to x 480.
		Animation animation = new TranslateAnimation(
				activity.currentIndex * activity.containerWidth/ activity.tabCount, position * activity.containerWidth
						/ activity.tabCount, 0, 0);
		animation.setDuration(300);
		// Fill-after keeps the indicator at its end point instead of snapping back when the 300 ms
		// animation ends.
		animation.setFillAfter(true);
		activity.indicator.startAnimation(animation);
		// Updated only after the animation is built, since the old value is the animation's start
		// point.
		activity.currentIndex = position;
	}
}
