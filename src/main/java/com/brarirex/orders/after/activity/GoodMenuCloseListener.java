/*
 * Closes ApplyRefundGoodActivity's menu drawer on click, without choosing a photo source.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class GoodMenuCloseListener implements View.OnClickListener {
    final ApplyRefundGoodActivity activity;

    GoodMenuCloseListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.closeMenu();
    }
}
