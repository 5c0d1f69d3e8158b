/*
 * Acts on the keyboard's search key in ProductNameActivity. It hides the soft keyboard, reads the
 * trimmed keyword and, if that is not empty, starts a fresh goods search from page 1.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ProductNameEditorActionListener implements TextView.OnEditorActionListener {
    final ProductNameActivity activity;

    ProductNameEditorActionListener(ProductNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            activity.keyWord = activity.searchContent.getText().toString().trim();
            // isRefresh set to true makes ProductNameSearchListener clear goodsList before adding
            // results, and pageIndex restarts at 1. An empty keyword skips the query but still
            // consumes the key.
            if (activity.keyWord != null && activity.keyWord.length() > 0) {
                activity.isRefresh = true;
                activity.pageIndex = 1;
                activity.queryGoods(activity.userId, activity.shopId, activity.keyWord);
            }
            return true;
        }
        // For any other editor action it returns false, so the default handling applies.
        return false;
    }
}
