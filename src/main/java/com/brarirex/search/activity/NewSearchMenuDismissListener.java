/*
 * Puts the search-type menu back in its closed look when the popup is dismissed. The arrow goes
 * back to the downward image, and the left area's background follows the activity's businessMode
 * flag.
 */
package com.brarirex.search.activity;

import android.widget.PopupWindow;

import com.brarirex.R;

class NewSearchMenuDismissListener implements PopupWindow.OnDismissListener {

	final SearchingNewActivity activity;

	NewSearchMenuDismissListener(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onDismiss() {
		activity.popArrow.setBackground(activity.getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
		if (activity.businessMode) {
			activity.leftLayout.setBackgroundResource(R.drawable.search_left_business);
		} else {
			activity.leftLayout.setBackgroundResource(R.drawable.search_left);
		}

	}

}
