/*
 * Starts a supplier search from the keyword field when the keyboard search action or Enter fires.
 * It swaps the grouped list for the full provider list, then queries with the trimmed keyword.
 */
package com.brarirex.bussiness.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final EnquiryPublishActivity activity;
    SearchEditorActionListener(EnquiryPublishActivity activity)
    {
this.activity=activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so the null check must come before the Enter test.
        // Returning true consumes the action; any other key returns false and is handled normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            activity.groupListView.setVisibility(View.GONE);
            activity.allProviderList.setVisibility(View.VISIBLE);
           activity. querySuppliers(activity.userId, activity.shopId, activity.keywordEdit.getText().toString().trim());
            return true;
        }
        return false;
    }
}
