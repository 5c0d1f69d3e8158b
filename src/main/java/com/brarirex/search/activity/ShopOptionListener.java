/*
 * Selects shop mode (1) from the shop screen's popup, closes it and stores the trimmed input as
 * keyword, without starting a search or navigating.
 */
package com.brarirex.search.activity;

import android.view.View;

//popwindow 商铺点击监听
class ShopOptionListener implements View.OnClickListener {
	final SearchShopListActivity activity;
	ShopOptionListener(SearchShopListActivity act){
		this.activity =act;
	}
	@Override
	public void onClick(View arg0) {
		 
		activity.searchMode = 1;
		activity.popTextView.setText("商铺");
		activity.popupWindow.dismiss();
		activity.keyword = activity.searchEditText.getText().toString().trim();

	}
}
