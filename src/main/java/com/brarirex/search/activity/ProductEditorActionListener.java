/*
 * Handles the keyboard's search action on the product list screen. It hides the keyboard, takes
 * the trimmed text as the keyword and saves a keyword that is not empty to history. hintType then
 * decides what happens: 0 reloads product results on this screen, while 1 and 2 reset the screen
 * to type 0 and pass the keyword to the shop or business list before finishing.
 */
package com.brarirex.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ProductEditorActionListener implements TextView.OnEditorActionListener {

	final SearchProductListActivity activity;

	ProductEditorActionListener(SearchProductListActivity activity) {

		this.activity = activity;

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			activity.keyword = activity.etSearchContent.getText().toString().trim();
			// 保存历史关键词
			if (activity.keyword == null || activity.keyword.length() == 0) {
				activity.keyword = "";
			} else {
				activity.saveHistory(activity.keyword, activity.maxHistorySize);
			}
			// 显示相应搜索结果
			switch (activity.hintType) {
			case 0:
				activity.showResultsView();
				activity.loadResults("", true);
				break;
			case 1:
				activity.showResultsView();
				// hintType, the label and the hint are put back to the type 0 state before the
				// shop list starts and this activity finishes.
				activity.hintType = 0;
				activity.tvPop.setText("\u8d27\u54c1");
				activity.etSearchContent.setHint("\u641c\u7d22\u8d27\u54c1/\u5546\u54c1/\u5546\u673a");
				Intent shopIntent = new Intent(activity, SearchShopListActivity.class);
				shopIntent.putExtra("keyword", activity.keyword);
				activity.startActivity(shopIntent);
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
			// Every search action is consumed, whatever the keyword and hintType.
			return true;
		}
		// Other editor actions fall through to the text field's default handling.
		return false;
	}

}
