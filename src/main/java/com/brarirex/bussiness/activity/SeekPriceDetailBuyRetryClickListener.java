/*
 * On click, cancels the activity's wait dialog and reloads the detail from activity.detailBean,
 * the same two steps as the refresh and reload listeners.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class SeekPriceDetailBuyRetryClickListener implements View.OnClickListener {
    final SeekPriceDetailBuyActivity activity;

    SeekPriceDetailBuyRetryClickListener(SeekPriceDetailBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.waitDialog.cancel();
        activity.reloadDetail(activity.detailBean);
    }
}
