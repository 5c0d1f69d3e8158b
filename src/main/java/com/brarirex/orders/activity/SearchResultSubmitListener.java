/*
 * Editor-action handler on the search result screen. It hides the keyboard, stores the trimmed
 * keyword and restarts loading from the first page.
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchResultSubmitListener implements TextView.OnEditorActionListener {
    final MyOrderSellSearchResultActivity activity;

    SearchResultSubmitListener(MyOrderSellSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.searchEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //搜索相关数据
        activity.keyword = activity.searchEdit.getText().toString().trim();
        // refreshing plus pageIndex 1 make OrderListLoadListener clear the current orders before
        // adding the first page of the new search.
        activity.refreshing = true;
        activity.pageIndex = 1;
        activity.loadOrders(activity.keyword);
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs.
        return false;
    }
}
