/*
 * Handles a tap on the search-type popup option that sets hintType to 2 in
 * SearchProductListActivity: it relabels the popup button, sets the box hint and closes the popup.
 * When the search box already holds text, it saves that keyword to history, resets the type to 0
 * and opens SearchingBussinessListActivity with the keyword, then finishes the current screen.
 */
package com.brarirex.search.activity;

import android.content.Intent;
import android.view.View;

class BusinessCategoryClickListener implements android.view.View.OnClickListener {
    final SearchProductListActivity activity;

    BusinessCategoryClickListener(SearchProductListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.hintType = 2;
        activity.tvPop.setText("商机");
        activity.etSearchContent.setHint("搜索货品/商品/商机");
        activity.popupWindow.dismiss();
        // The text is not trimmed, so a box holding only spaces still passes the check below and
        // is saved and searched as typed.
        activity.keyword = activity.etSearchContent.getText().toString();
        if(activity.keyword != null && activity.keyword.length() > 0) {
            activity.saveHistory(activity.keyword, activity.maxHistorySize);
            activity.showResultsView();
            // The shared selector state goes back to type 0 before the hand-off, not after.
            activity.hintType = 0;
            activity.tvPop.setText("货品");
            Intent intent = new Intent(activity, SearchingBussinessListActivity.class);
            intent.putExtra("keyword", activity.keyword);
            // businessArea travels only in the phone layout.
            if(activity.isPhoneLayout){
                intent.putExtra("businessArea", activity.businessArea);
            }
            activity.startActivity(intent);
            activity.finish();
        }
	}
}
