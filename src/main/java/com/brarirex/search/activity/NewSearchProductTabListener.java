/*
 * Sets the new search screen to flag 0 from the popup menu, updates the label and closes the
 * popup. With a keyword that is not empty, it opens the product list right away.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class NewSearchProductTabListener implements View.OnClickListener {

	final SearchingNewActivity activity;

	NewSearchProductTabListener(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.flag = 0;
		activity.popText.setText("\u8d27\u54c1");
		activity.popupWindow.dismiss();
		if (activity.keyword != null && activity.keyword.length() > 0) {
			Intent intent = new Intent(activity, SearchProductListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			// businessMode adds the fixed businessArea value 310101 to the intent.
			if (activity.businessMode) {
				intent.putExtra("businessArea", 310101);
			}
			activity.startActivity(intent);
		}

	}

}
