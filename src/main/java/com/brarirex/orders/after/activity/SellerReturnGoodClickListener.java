/*
 * Forwards any click to activity.handleButtonClick(tvLeft), ignoring which view was actually
 * clicked.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class SellerReturnGoodClickListener implements View.OnClickListener {
    final SellerReturnGoodActivity activity;

    SellerReturnGoodClickListener(SellerReturnGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick(activity.tvLeft);
    }
}
