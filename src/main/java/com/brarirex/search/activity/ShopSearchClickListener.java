/*
 * Handles "商铺" in the business list screen's popup: it sets searchType 1, closes the popup and
 * reads the trimmed input. A non-empty keyword is saved to history and the selector resets to type
 * 0 and "商机". The shop list then opens with the keyword, plus businessArea in phone layout, and
 * this screen finishes. Empty input just leaves type 1 selected.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

//popwindow 商铺点击监听
class ShopSearchClickListener implements View.OnClickListener {
	final SearchingBussinessListActivity activity;
	ShopSearchClickListener(SearchingBussinessListActivity act){
		this.activity =act;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		activity.searchType = 1;
		activity.tvPop.setText("商铺");
		activity.popupWindow.dismiss(); 
		activity.keyword = activity.etSearchContent.getText().toString().trim();

		if (activity.keyword!=null && activity.keyword.length() > 0) {
			activity.saveSearchHistory(activity.keyword, activity.maxHistorySize); // 记入搜索记录表记录
			activity.showResultContent();	//更换界面
			activity.searchType = 0;
			activity.tvPop.setText("商机");
			intent = new Intent(activity, SearchShopListActivity.class); // 跳转到店铺界面
			intent.putExtra("keyword", activity.keyword);
			if(activity.isPhoneLayout){
				intent.putExtra("businessArea", activity.businessArea);
			}
			activity.startActivity(intent);
			activity.finish();
		}

		
	}
}
