/*
 * Editor-action handler on MyOrderSellAllActivity that hides the keyboard and opens
 * MyOrderSellSearchResultActivity. It passes the trimmed search text as key and the activity's
 * currentItem as currentItem. The search itself runs on the result screen.
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchSubmitListener implements TextView.OnEditorActionListener {
    final MyOrderSellAllActivity activity;

    SearchSubmitListener(MyOrderSellAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.searchEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        //进入搜索结果页面
        Intent intent = new Intent(activity, MyOrderSellSearchResultActivity.class);
        intent.putExtra("key", activity.searchEdit.getText().toString().trim());
        intent.putExtra("currentItem", activity.currentItem);
        activity.startActivity(intent);
        // Returning false does not consume the action, and this screen stays open beneath the
        // results.
        return false;
    }
}
