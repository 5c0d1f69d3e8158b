/*
 * Handles the popup option that selects search type 1 in SearchProductListActivity: it sets
 * hintType to 1, relabels the button and closes the popup. With a non-empty trimmed keyword, it
 * saves the keyword to history, resets the type to 0, opens SearchShopListActivity with the
 * keyword and finishes this screen.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class ShopCategoryClickListener implements android.view.View.OnClickListener {
    final SearchProductListActivity activity;

    ShopCategoryClickListener(SearchProductListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.hintType = 1;
        activity.tvPop.setText("商铺");
        activity.etSearchContent.setHint("搜索货品/商品/商机");
        activity.popupWindow.dismiss();
        // Trimmed, so text of only spaces gives an empty keyword and nothing opens.
        activity.keyword = activity.etSearchContent.getText().toString().trim();
        if(activity.keyword != null && activity.keyword.length() > 0){
            activity.saveHistory(activity.keyword, activity.maxHistorySize);
            activity.showResultsView();
            activity.hintType = 0;
            activity.tvPop.setText("货品");
            Intent intent = new Intent(activity, SearchShopListActivity.class);
            intent.putExtra("keyword", activity.keyword);
            // businessArea is forwarded only in the phone layout.
            if(activity.isPhoneLayout){
                intent.putExtra("businessArea", activity.businessArea);
            }
            activity.startActivity(intent);
            activity.finish();
        }
	}
}
