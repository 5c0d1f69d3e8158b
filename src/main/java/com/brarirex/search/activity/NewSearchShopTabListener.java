/*
 * Sets the new search screen to flag 1 from the popup menu, updates the label and closes the
 * popup. With a keyword that is not empty, it opens the shop list right away.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class NewSearchShopTabListener implements View.OnClickListener {

	final SearchingNewActivity activity;

	NewSearchShopTabListener(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.flag = 1;
		activity.popText.setText("\u5546\u94fa");
		activity.popupWindow.dismiss();
		if (activity.keyword != null && activity.keyword.length() > 0) {
			Intent intent = new Intent(activity, SearchShopListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			// businessMode adds the fixed businessArea value 310101 to the intent.
			if (activity.businessMode) {
				intent.putExtra("businessArea", 310101);
			}
			activity.startActivity(intent);
		}

	}

}
