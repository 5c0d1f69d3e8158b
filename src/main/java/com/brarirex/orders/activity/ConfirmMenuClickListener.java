/*
 * Drawer button that opens the camera through the comment screen, then closes the menu drawer.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ConfirmMenuClickListener implements View.OnClickListener {
    final CommentGoodActivity activity;

    ConfirmMenuClickListener(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.menuDrawer.closeMenu();
    }
}
