/*
 * Handles the menu choice that sets the business list screen to searchType 2. It updates the menu
 * label, closes the popup and reads the trimmed text of the search box into the keyword.
 */
package com.brarirex.search.activity;

import android.view.View;

class BusinessMenuItemClickListener implements View.OnClickListener {

	final SearchingBussinessListActivity activity;

	BusinessMenuItemClickListener(SearchingBussinessListActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.searchType = 2;
		activity.tvPop.setText("\u5546\u673a");
		activity.popupWindow.dismiss();
		// The keyword is only stored here, and no search is started.
		activity.keyword = activity.etSearchContent.getText().toString().trim();
	}

}
