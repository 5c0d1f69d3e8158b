/*
 * Sets the new search screen to flag 2 from the popup menu, updates the label and closes the
 * popup. If a keyword is already present, it opens the business list activity right away.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class NewSearchBusinessTabListener implements View.OnClickListener {

	final SearchingNewActivity activity;

	NewSearchBusinessTabListener(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.flag = 2;
		activity.popText.setText("\u5546\u673a");
		activity.popupWindow.dismiss();
		if (activity.keyword != null && activity.keyword.length() > 0) {
			Intent intent = new Intent(activity, SearchingBussinessListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			// In businessMode the fixed businessArea value 310101 is added, and otherwise the
			// extra is left out.
			if (activity.businessMode) {
				intent.putExtra("businessArea", 310101);
			}
			activity.startActivity(intent);
		}

	}

}
