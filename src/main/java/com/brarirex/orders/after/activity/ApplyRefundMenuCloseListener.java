/*
 * Closes ApplyRefundActivity's menu drawer when the attached view is clicked, without choosing a
 * photo source.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ApplyRefundMenuCloseListener implements View.OnClickListener {
    final ApplyRefundActivity activity;

    ApplyRefundMenuCloseListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.closeMenu();
    }
}
