/*
 * On click, cancels the activity's wait dialog and reloads the detail from the bean the activity
 * currently holds, the same two steps as the reload and retry listeners.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

/**
 * 刷新界面。
 *
 */
class SeekPriceDetailBuyRefreshClickListener implements View.OnClickListener {
    final SeekPriceDetailBuyActivity activity;

    SeekPriceDetailBuyRefreshClickListener(SeekPriceDetailBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.waitDialog.cancel();
            activity.reloadDetail(activity.detailBean);
    }
}
