package com.brarirex.shop.activity;

import android.widget.ExpandableListView;

/**
 * Keeps one category group of the all-goods menu open at a time.
 */
class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final AllGoodsActivity activity;

	ExclusiveGroupExpandListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.categoryAdapter.getGroupCount(); i++) {
			if (i != groupPosition) {
				activity.categoryList.collapseGroup(i);
			}
		}
	}
}
