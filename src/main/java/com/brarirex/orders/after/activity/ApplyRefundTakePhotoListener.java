/*
 * On click, asks ApplyRefundActivity to take a photo, then closes its menu drawer once the capture
 * has been requested.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ApplyRefundTakePhotoListener implements View.OnClickListener {
    final ApplyRefundActivity activity;

    ApplyRefundTakePhotoListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        activity.menuDrawer.closeMenu();
    }
}
