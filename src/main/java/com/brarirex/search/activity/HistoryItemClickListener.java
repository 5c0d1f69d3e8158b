/*
 * Built per history row with its adapter and the row's index into historyArray. A click puts that
 * entry into keyword and the search box, then acts on searchMode. Modes 0 and 1 first switch the
 * selector to "商机", then open the product or shop list with the keyword and finish. Mode 2 stays
 * here and calls search. Any other mode only fills in the text.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

//历史记录点击监听
class HistoryItemClickListener implements View.OnClickListener {
	final SearchShopListActivity.HistoryAdapter adapter;
	final int position;

	HistoryItemClickListener(SearchShopListActivity.HistoryAdapter adap, int pos) {
		this.adapter = adap;
		this.position = pos;
	}

	@Override
	public void onClick(View arg0) {
		adapter.activity.keyword = adapter.activity.historyArray[position];
		adapter.activity.searchEditText.setText(adapter.activity.keyword); 
		switch(adapter.activity.searchMode){
		case 0:	//货品跳转
			adapter.activity.showSearchResults();
			 
			adapter.activity.searchMode = 2;
			adapter.activity.popTextView.setText("商机");
			adapter.activity.searchEditText.setHint("请输入商机名称");
			Intent intent = new Intent(adapter.activity,
					SearchProductListActivity.class);
			intent.putExtra("keyword", adapter.activity.keyword);
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
			break;
		case 1: // 商铺
			adapter.activity.showSearchResults();
			
			adapter.activity.searchMode = 2;
			adapter.activity.popTextView.setText("商机");
			adapter.activity.searchEditText.setHint("请输入商机名称");
			Intent shopIntent = new Intent(adapter.activity,
					SearchShopListActivity.class);
			shopIntent.putExtra("keyword", adapter.activity.keyword);
			adapter.activity.startActivity(shopIntent);
			adapter.activity.finish();
			break;
		case 2:	//商机
			adapter.activity.showSearchResults();	 
			// Mode 2 searches in place instead of launching another screen.
			adapter.activity.search("", true);
			break;
		}
		 
	}
}
