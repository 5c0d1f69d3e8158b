/*
 * On click, starts an image pick from the gallery for ApplyRefundGoodActivity, then closes its
 * menu drawer once the pick has been requested.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class GoodPickAlbumListener implements View.OnClickListener {
    final ApplyRefundGoodActivity activity;

    GoodPickAlbumListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery();
        activity.menuDrawer.closeMenu();
    }
}
