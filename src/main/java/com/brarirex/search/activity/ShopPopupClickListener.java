/*
 * Handles the popup option in SearchShopListActivity that switches to product search: it sets
 * searchMode to 0, relabels the button and closes the popup. With a non-empty keyword, it opens
 * SearchProductListActivity with that keyword, adds businessArea when isBusiness is set, and
 * finishes this screen.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class ShopPopupClickListener implements android.view.View.OnClickListener {
    final SearchShopListActivity activity;

    ShopPopupClickListener(SearchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
	    activity.searchMode = 0;
        activity.popTextView.setText("货品");
        activity.popupWindow.dismiss();
        // Uses the stored keyword field rather than re-reading the search box.
        if(activity.keyword == null || activity.keyword.length() <= 0){
            return;
        }
        Intent intent = new Intent(activity, SearchProductListActivity.class);
        intent.putExtra("keyword", activity.keyword);
        if(activity.isBusiness){
            intent.putExtra("businessArea", activity.businessArea);
        }
        activity.startActivity(intent);
        activity.finish();
	}
}
