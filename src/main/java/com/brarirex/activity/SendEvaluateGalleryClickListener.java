/*
 * Opens the album picker for SendEvaluateActivity, then closes the side menu the entry was chosen
 * from.
 */
package com.brarirex.activity;

import android.view.View;

class SendEvaluateGalleryClickListener implements View.OnClickListener {
    final SendEvaluateActivity activity;

    SendEvaluateGalleryClickListener(SendEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickFromAlbum();
        activity.sideMenu.closeMenu();
    }
}
