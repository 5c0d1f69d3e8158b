/*
 * Handles the keyboard's search action on the new search screen. It hides the soft keyboard and
 * reads the trimmed text into the activity keyword. When that keyword is not empty, it saves it to
 * history and opens the list activity chosen by the activity's flag.
 */
package com.brarirex.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class NewSearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchingNewActivity activity;

	NewSearchEditorActionListener(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions return false, so the text field's default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// trim() turns spaces-only input into an empty string, so it starts no search and
			// saves no history.
			activity.keyword = activity.searchEdit.getText().toString().trim();
			// 直接搜索关键词
			if (activity.keyword != null && activity.keyword.length() > 0) {
				// History is written before any activity starts, with maxHistory passed as the
				// limit.
				activity.saveSearchHistory(activity.keyword, activity.maxHistory);
				// 显示相应搜索结果
				switch (activity.flag) {
				case 0:
					// 搜索商品
					Intent productIntent = new Intent(activity, SearchProductListActivity.class);
					productIntent.putExtra("keyword", activity.keyword);
					// For flags 0 and 1, businessMode adds businessArea 310101, while the flag 2
					// path below sends only the keyword.
					if (activity.businessMode) {
						productIntent.putExtra("businessArea", 310101);
					}
					activity.startActivity(productIntent);
					break;
				case 1:
					// 搜索商铺
					Intent shopIntent = new Intent(activity, SearchShopListActivity.class);
					shopIntent.putExtra("keyword", activity.keyword);
					if (activity.businessMode) {
						shopIntent.putExtra("businessArea", 310101);
					}
					activity.startActivity(shopIntent);
					break;
				case 2:
					// 搜索商机
					Intent businessIntent = new Intent(activity, SearchingBussinessListActivity.class);
					businessIntent.putExtra("keyword", activity.keyword);
					activity.startActivity(businessIntent);
					break;
				}
			}
			// Every search action returns true, even when the keyword is empty, so the action
			// counts as consumed.
			return true;
		}
		return false;
	}

}
