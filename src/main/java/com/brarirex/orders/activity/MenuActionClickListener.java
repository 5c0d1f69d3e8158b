/*
 * Drawer button that opens the photo album through the comment screen, then closes the menu
 * drawer.
 */
package com.brarirex.orders.activity;

import android.view.View;

class MenuActionClickListener implements View.OnClickListener {
    final CommentGoodActivity activity;

    MenuActionClickListener(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.openAlbum();
        activity.menuDrawer.closeMenu();
    }
}
