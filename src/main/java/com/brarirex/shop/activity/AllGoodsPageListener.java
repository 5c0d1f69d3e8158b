package com.brarirex.shop.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Swiping to a page checks its tab.
 */
class AllGoodsPageListener implements ViewPager.OnPageChangeListener {
	final AllGoodsActivity activity;

	AllGoodsPageListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectedTab = position;
		((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
