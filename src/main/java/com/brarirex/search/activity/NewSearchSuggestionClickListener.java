/*
 * Runs a search when a history row on the new search screen is clicked. The entry at index becomes
 * the activity keyword and the search box text. Then flag opens the product, shop or business
 * list, and in businessMode each intent also carries businessArea 310101.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class NewSearchSuggestionClickListener implements View.OnClickListener {

	final SearchingNewActivity.HistoryAdapter owner;

	/**
	 * Position in the activity's history array, fixed when the row was bound.
	 */
	final int index;

	NewSearchSuggestionClickListener(SearchingNewActivity.HistoryAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The array must still have an entry at index when the click arrives. This path saves no
		// history, and any flag other than 0, 1 or 2 opens nothing.
		String keyword = owner.activity.history[index];
		owner.activity.keyword = keyword;
		owner.activity.searchEdit.setText(owner.activity.keyword);
		// 显示相应搜索结果
		switch (owner.activity.flag) {
		case 0:
			// 搜索商品
			Intent productIntent = new Intent(owner.activity, SearchProductListActivity.class);
			productIntent.putExtra("keyword", owner.activity.keyword);
			if (owner.activity.businessMode) {
				productIntent.putExtra("businessArea", 310101);
			}
			owner.activity.startActivity(productIntent);
			break;
		case 1:
			// 搜索商铺
			Intent shopIntent = new Intent(owner.activity, SearchShopListActivity.class);
			shopIntent.putExtra("keyword", owner.activity.keyword);
			if (owner.activity.businessMode) {
				shopIntent.putExtra("businessArea", 310101);
			}
			owner.activity.startActivity(shopIntent);
			break;
		case 2:
			// 搜索商机
			Intent businessIntent = new Intent(owner.activity, SearchingBussinessListActivity.class);
			businessIntent.putExtra("keyword", owner.activity.keyword);
			if (owner.activity.businessMode) {
				businessIntent.putExtra("businessArea", 310101);
			}
			owner.activity.startActivity(businessIntent);
			break;
		}
	}

}
