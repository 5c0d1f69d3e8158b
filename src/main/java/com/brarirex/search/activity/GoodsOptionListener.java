/*
 * Selects product mode (searchType 0) from the business screen's popup. If the stored keyword is
 * non-empty, the product list opens with it, plus businessArea in phone layout, and this screen
 * finishes. The keyword is not re-read from the input box and is not saved to history.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

//popwindow 货品点击监听
class GoodsOptionListener implements View.OnClickListener {
	final SearchingBussinessListActivity activity;
	GoodsOptionListener(SearchingBussinessListActivity act){
		this.activity =act;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		activity.searchType = 0;
		activity.tvPop.setText("货品");
		activity.popupWindow.dismiss();
		if (activity.keyword!=null && activity.keyword.length() > 0) {
			intent = new Intent(activity, SearchProductListActivity.class);
			intent.putExtra("keyword", activity.keyword);
			if(activity.isPhoneLayout){
				intent.putExtra("businessArea", activity.businessArea);
			}
			activity.startActivity(intent);
			activity.finish();
		} 

	}
}
