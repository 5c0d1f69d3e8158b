/*
 * Handles the popup option that selects search type 0 in SearchProductListActivity: it sets
 * hintType, relabels the button, sets the box hint and closes the popup, without starting a
 * search.
 */
package com.brarirex.search.activity;

import android.view.View;

class ProductCategoryClickListener implements android.view.View.OnClickListener {
    final SearchProductListActivity activity;

    ProductCategoryClickListener(SearchProductListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.hintType = 0;
        activity.tvPop.setText("货品");
        activity.etSearchContent.setHint("搜索货品/商品/商机");
        activity.popupWindow.dismiss();
	}
}
