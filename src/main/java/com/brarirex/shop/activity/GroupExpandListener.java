package com.brarirex.shop.activity;

import android.widget.ExpandableListView;

/**
 * Keeps one category group of the shop's menu (or of the list given) open at a time.
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final ExpandableListView categoryList;

	GroupExpandListener(ProviderDetailsActivity activity) {
		this(activity.categoryList);
	}

	GroupExpandListener(ExpandableListView categoryList) {
		this.categoryList = categoryList;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < categoryList.getExpandableListAdapter().getGroupCount(); i++) {
			if (i != groupPosition) {
				categoryList.collapseGroup(i);
			}
		}
	}
}
