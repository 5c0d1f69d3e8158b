package com.brarirex.shop.activity;

import android.widget.ExpandableListView;

/**
 * Keeps one category group of the shop's menu open at a time.
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final ProviderDetailsActivity activity;

	GroupExpandListener(ProviderDetailsActivity activity) {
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
