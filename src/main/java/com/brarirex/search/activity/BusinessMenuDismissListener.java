/*
 * Puts the search-type menu back in its closed look when its popup window is dismissed. The arrow
 * goes back to the downward image, and the left area's background is chosen by the activity's
 * isPhoneLayout flag.
 */
package com.brarirex.search.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

class BusinessMenuDismissListener implements PopupWindow.OnDismissListener {

	final SearchingBussinessListActivity activity;

	BusinessMenuDismissListener(SearchingBussinessListActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onDismiss() {
		activity.ivPop.setBackground(activity.getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
		if (activity.isPhoneLayout)
			activity.layoutLeft.setBackground(activity.getResources().getDrawable(R.drawable.search_left_business));
		else
			activity.layoutLeft.setBackground(activity.getResources().getDrawable(R.drawable.search_left));

	}

}
