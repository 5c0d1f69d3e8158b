/*
 * Click handler that closes the activity's menu drawer and does nothing else, so the menu can be
 * dismissed without choosing a photo source.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {

    final SearchPictureActivity activity;

    CloseMenuClickListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.menuDrawer.closeMenu();
    }
}
