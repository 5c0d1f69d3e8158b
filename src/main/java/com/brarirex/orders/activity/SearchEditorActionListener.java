/*
 * Handles the keyboard search action on the all-orders screen. It hides the soft keyboard and
 * opens the buyer search result activity, passing the trimmed keyword under "key" and the
 * activity's currentItem under both "currentItem" and "Activity".
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
   final MyOrderAllActivity activity;

   SearchEditorActionListener(MyOrderAllActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      InputMethodManager imm = (InputMethodManager)activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      Intent intent = new Intent(this.activity, MyOrderBuyerSearchResultActivity.class);
      intent.putExtra("key", activity.searchEdit.getText().toString().trim());
      intent.putExtra("currentItem", activity.currentItem);
      intent.putExtra("Activity", activity.currentItem);
      this.activity.startActivity(intent);
      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
   }
}
