/*
 * Swallows every group click on an expandable list in EnquiryPublishActivity by returning true, so
 * tapping a group header never triggers the list's default expand or collapse.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.ExpandableListView;

class EnquiryGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final EnquiryPublishActivity activity;

    EnquiryGroupClickListener(EnquiryPublishActivity activity) {
		this.activity = activity;
	}

	// consume the click so groups cannot be collapsed
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
		return true;
	}



}
