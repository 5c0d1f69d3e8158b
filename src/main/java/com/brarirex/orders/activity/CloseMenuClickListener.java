/*
 * Click handler that closes the comment screen's slide-out menu drawer and does nothing else.
 */
package com.brarirex.orders.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {
    final CommentGoodActivity activity;

    CloseMenuClickListener(CommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.closeMenu();
    }
}
