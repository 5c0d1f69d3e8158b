/*
 * Handles the "商机" popup entry on the shop search screen: it selects mode 2, closes the popup and
 * reads the trimmed input. A non-empty keyword is saved to history, and the business list opens
 * with it, plus businessArea when isBusiness is set. This screen then finishes. Empty input only
 * leaves mode 2 selected.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

//商机点击监听
class BusinessOptionListener implements View.OnClickListener {
	final SearchShopListActivity activity;
	BusinessOptionListener(SearchShopListActivity act){
		this.activity =act;
	}
	@Override
	public void onClick(View arg0) {
		
		activity.searchMode = 2;
		activity.popTextView.setText("商机");
		activity.popupWindow.dismiss();
		activity.keyword = activity.searchEditText.getText().toString().trim();

		if (activity.keyword!=null && activity.keyword.length() > 0) {
			activity.saveHistory(activity.keyword, activity.maxHistory); // 记入搜索记录表记录
			activity.showSearchResults();	//更换界面
			activity.searchMode = 0;
			activity.popTextView.setText("货品");
			Intent intent = new Intent(activity, SearchingBussinessListActivity.class); // 跳转到商机界面
			intent.putExtra("keyword", activity.keyword);
			if(activity.isBusiness){
				intent.putExtra("businessArea", activity.businessArea);
			}
			activity.startActivity(intent);
			activity.finish();
		}
 

	}
}
