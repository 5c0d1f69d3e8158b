/*
 * Handles a tap on one child row of the commit-offer category list. It closes the menu drawer,
 * passes the row's positions to the activity and ticks that row.
 */
package com.brarirex.adapter;

import android.view.View;

class CommitOfferChildClickListener implements View.OnClickListener {
	final CommitOfferCategoryAdapter adapter;
	final int groupPosition;
	final int childPosition;

	CommitOfferChildClickListener(CommitOfferCategoryAdapter adapter,
			int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.getMenuDrawer().closeMenu();
		adapter.activity.selectCategory(groupPosition,
				childPosition);
		// The selection is stored before the notify so the redraw sees it.
		adapter.setSelectedPosition(groupPosition, childPosition);
		adapter.notifyDataSetChanged();
	}

}
