package com.brarirex.shop.activity;

import android.widget.RadioGroup;

import com.brarirex.R;

/**
 * A checked tab shows its page; the price sort button works only on the price tab.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final AllGoodsActivity activity;

	TabCheckListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getId() == checkedId) {
				activity.selectedTab = i;
				activity.viewPager.setCurrentItem(i);
			}
		}
		activity.sortButton.setClickable(checkedId == R.id.rb_price);
	}
}
