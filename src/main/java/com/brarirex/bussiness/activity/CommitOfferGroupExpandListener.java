/*
 * Keeps at most one category group open in CommitOfferActivity: whenever a group expands, every
 * other group index in the adapter's range is collapsed.
 */
package com.brarirex.bussiness.activity;

import android.widget.ExpandableListView;

class CommitOfferGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final CommitOfferActivity activity;

	CommitOfferGroupExpandListener(CommitOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.categoryAdapter.getGroupCount(); i++) {
			if (groupPosition != i) {
				activity.categoryList.collapseGroup(i);
			}
		}
	}

}
