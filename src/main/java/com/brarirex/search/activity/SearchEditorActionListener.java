/*
 * Starts a search when the keyboard's search key is pressed on the business list screen; any other
 * editor action returns false so default handling still runs. It hides the soft keyboard, takes
 * the trimmed input as keyword and saves non-blank keywords to history. Then, by searchType, it
 * opens the product list and keeps this screen (0), opens the shop list and finishes (1), or
 * refreshes the pages here (2).
 */
package com.brarirex.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

//搜索框按键监听，主要是按下搜索键时要触发搜索
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchingBussinessListActivity activity;

	SearchEditorActionListener(SearchingBussinessListActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			activity.keyword = activity.etSearchContent.getText().toString()
					.trim();
			// trim() never returns null, so in practice this catches blank input such as "   ",
			// which becomes "" and stays out of history.
			if (activity.keyword == null || activity.keyword.length() == 0) {
				activity.keyword = "";
			} else {
				activity.saveSearchHistory(activity.keyword,
						activity.maxHistorySize); // 记入搜索记录
			}
			Intent intent = null;
			switch (activity.searchType) {
			case 0:
				activity.showResultContent(); // 切换界面层
				activity.searchType = 0;
				activity.tvPop.setText("商机");
				activity.etSearchContent.setHint("请输入商机名称");
				intent = new Intent(activity, SearchProductListActivity.class);
				intent.putExtra("keyword", activity.keyword);
				activity.startActivity(intent);
				break;
			case 1:
				activity.showResultContent(); // 切换界面层
				activity.searchType = 0;
				activity.tvPop.setText("商机");
				activity.etSearchContent.setHint("请输入商机名称");
				intent = new Intent(activity, SearchShopListActivity.class);
				intent.putExtra("keyword", activity.keyword);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 2: // 商机
				activity.showResultContent(); // 切换界面层
				activity.refreshPagesWithKeyword();
				break;
			}
			// true marks the search action as consumed.
			return true;
		}
		return false;
	}
}
