/*
 * Click handler for the camera entry of the photo menu: it asks the activity to take a photo and
 * then closes the shared menu drawer.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class CameraMenuClickListener implements View.OnClickListener {

    final SearchPictureActivity activity;

    CameraMenuClickListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.takePhoto();
        activity.menuDrawer.closeMenu();
    }
}
