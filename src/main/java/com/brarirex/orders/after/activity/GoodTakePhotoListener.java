/*
 * On click, asks ApplyRefundGoodActivity to take a photo, then closes its menu drawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class GoodTakePhotoListener implements View.OnClickListener {
    final ApplyRefundGoodActivity activity;

    GoodTakePhotoListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        activity.menuDrawer.closeMenu();
    }
}
