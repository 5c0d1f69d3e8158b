/*
 * Starts a fresh order search when the keyboard action fires on the search field. It hides the
 * soft keyboard, stores the trimmed keyword, resets paging to page 1 as a refresh, and queries
 * orders for the activity's current state.
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BuyerSearchEditorActionListener implements TextView.OnEditorActionListener {
   final MyOrderBuyerSearchResultActivity activity;

   BuyerSearchEditorActionListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      InputMethodManager imm = (InputMethodManager)activity.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      this.activity.keyword = activity.searchEditText.getText().toString().trim();
      // isRefresh tells OrderListRequestListener to clear the loaded orders before it appends the
      // new results.
      this.activity.isRefresh = true;
      this.activity.pageIndex = 1;
      this.activity.queryOrders(this.activity.orderState, this.activity.keyword);
      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
   }
}
