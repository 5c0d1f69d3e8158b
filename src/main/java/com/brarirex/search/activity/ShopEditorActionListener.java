/*
 * Reacts to the keyboard's search action in SearchShopListActivity. It hides the soft keyboard,
 * reads the trimmed text as keyword, saves a non-empty keyword to history and then dispatches on
 * searchMode. Mode 1 searches in place, mode 0 opens SearchProductListActivity and mode 2 opens
 * SearchingBussinessListActivity. Only the search action returns true, so other editor actions
 * keep their default handling.
 */
package com.brarirex.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShopEditorActionListener implements TextView.OnEditorActionListener {
    final SearchShopListActivity activity;

    ShopEditorActionListener(SearchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id falls through and returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            activity.keyword = activity.searchEditText.getText().toString().trim();

            // An empty keyword is not saved but is still dispatched, so modes 0 and 2 open the
            // next screen with an empty keyword.
            if(activity.keyword == null || activity.keyword.length() == 0){
                activity.keyword = "";
            }else{
                activity.saveHistory(activity.keyword, activity.maxHistory);
            }
            switch(activity.searchMode){
            case 0:
                activity.showSearchResults();
                // No finish() call on this path, so this screen stays on the back stack below
                // SearchProductListActivity.
                activity.searchMode = 0;
                activity.popTextView.setText("商机");
                activity.searchEditText.setHint("请输入商机名称");
                Intent intent = new Intent(activity, SearchProductListActivity.class);
                intent.putExtra("keyword", activity.keyword);
                activity.startActivity(intent);
                break;

            case 1:
                activity.showSearchResults();
                activity.search("", true);
                break;

            case 2:
                activity.showSearchResults();
                activity.searchMode = 0;
                activity.popTextView.setText("商机");
                activity.searchEditText.setHint("请输入商机名称");
                Intent intent2 = new Intent(activity, SearchingBussinessListActivity.class);
                intent2.putExtra("keyword", activity.keyword);
                activity.startActivity(intent2);
                // Unlike mode 0, mode 2 finishes this screen after starting the next one.
                activity.finish();
                break;

                default:
                    break;
            }
            // Returning true marks the search action as consumed.
            return true;
        }
        return false;
    }
}
