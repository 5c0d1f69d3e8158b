/*
 * Runs a search from a tapped suggestion on the product list screen. The word at the tapped
 * position in relatedWords becomes the keyword, and a keyword that is not empty is saved to
 * history. hintType then decides the outcome: 0 reloads product results here, while 1 and 2 reset
 * the screen to type 0 and hand off to the shop or business list before finishing.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductSuggestionClickListener implements AdapterView.OnItemClickListener {

	final SearchProductListActivity activity;

	ProductSuggestionClickListener(SearchProductListActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes relatedWords directly, so that list must still match the rows
		// searchAdapter shows.
		activity.keyword = activity.relatedWords.get(position).getKeyword();
		// 保存历史关键词
		if (activity.keyword == null || activity.keyword.length() == 0) {
			// A null or empty suggestion becomes "" and is not saved, but the switch below still
			// runs with it.
			activity.keyword = "";
		} else {
			activity.saveHistory(activity.keyword, activity.maxHistorySize);
		}
		switch (activity.hintType) {
		case 0:
			activity.showResultsView();
			activity.loadResults("", true);
			break;
		case 1:
			activity.showResultsView();
			// The label and hint are put back to the type 0 state before this activity finishes
			// and the shop list opens.
			activity.hintType = 0;
			activity.tvPop.setText("\u8d27\u54c1");
			activity.etSearchContent.setHint("\u641c\u7d22\u8d27\u54c1/\u5546\u54c1/\u5546\u673a");
			Intent intent = new Intent(activity, SearchShopListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2:
			activity.showResultsView();
			activity.hintType = 0;
			activity.tvPop.setText("\u8d27\u54c1");
			activity.etSearchContent.setHint("\u641c\u7d22\u8d27\u54c1/\u5546\u54c1/\u5546\u673a");
			Intent businessIntent = new Intent(activity, SearchingBussinessListActivity.class);
			businessIntent.putExtra("keyword", activity.keyword);
			activity.startActivity(businessIntent);
			activity.finish();
			break;
		}
	}

}
