/*
 * On click, starts an image pick from the gallery for ApplyRefundActivity, then closes its menu
 * drawer once the pick has been requested.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ApplyRefundPickAlbumListener implements View.OnClickListener {
    final ApplyRefundActivity activity;

    ApplyRefundPickAlbumListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery();
        activity.menuDrawer.closeMenu();
    }
}
