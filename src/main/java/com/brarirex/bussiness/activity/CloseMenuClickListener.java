package com.brarirex.bussiness.activity;

import android.view.View;

/**
 * Cancel menu item: only closes the photo menu.
 */
class CloseMenuClickListener implements View.OnClickListener {

    final SearchPictureActivity activity;

    CloseMenuClickListener(SearchPictureActivity searchpictureactivity) {
        super();
        activity = searchpictureactivity;
    }

    public void onClick(View view) {
        activity.menuDrawer.closeMenu();
    }
}
