/*
 * Runs a search when a history row on the business list screen is clicked. The entry at index is
 * copied into the activity keyword and the search box, and then searchType picks the path. For 0
 * and 1 the screen is reset to type 2 and the keyword goes to the product or shop list before this
 * activity finishes. For 2 the results are refreshed in place.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class BusinessSuggestionClickListener implements View.OnClickListener {

	final SearchingBussinessListActivity.HistoryAdapter owner;

	/**
	 * Position in the activity's historyArray, fixed when the row was bound, so the array must
	 * still have that many entries at click time.
	 */
	final int index;

	BusinessSuggestionClickListener(SearchingBussinessListActivity.HistoryAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		String keyword = owner.activity.historyArray[index];
		owner.activity.keyword = keyword;
		owner.activity.etSearchContent.setText(owner.activity.keyword);
		// Any searchType other than 0, 1 or 2 only updates the keyword and the search box.
		switch (owner.activity.searchType) {
		case 0:
			owner.activity.showResultContent();
			owner.activity.searchType = 2;
			owner.activity.tvPop.setText("\u5546\u673a");
			owner.activity.etSearchContent.setHint("\u8bf7\u8f93\u5165\u5546\u673a\u540d\u79f0");
			Intent productIntent = new Intent(owner.activity, SearchProductListActivity.class);
			productIntent.putExtra("keyword", owner.activity.keyword);
			owner.activity.startActivity(productIntent);
			owner.activity.finish();
			break;
		case 1:
			owner.activity.showResultContent();
			owner.activity.searchType = 2;
			owner.activity.tvPop.setText("\u5546\u673a");
			owner.activity.etSearchContent.setHint("\u8bf7\u8f93\u5165\u5546\u673a\u540d\u79f0");
			Intent intent = new Intent(owner.activity, SearchShopListActivity.class);
			intent.putExtra("keyword", owner.activity.keyword);
			owner.activity.startActivity(intent);
			owner.activity.finish();
			break;
		case 2:
			owner.activity.showResultContent();
			owner.activity.refreshPagesWithKeyword();
			break;
		}

	}

}
