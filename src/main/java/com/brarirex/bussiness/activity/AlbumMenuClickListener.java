/*
 * Click handler for the gallery entry of the photo menu: it starts gallery image picking on the
 * activity and then closes the shared menu drawer.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class AlbumMenuClickListener implements View.OnClickListener {

    final SearchPictureActivity activity;

    AlbumMenuClickListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.pickImageFromGallery();
        activity.menuDrawer.closeMenu();
    }
}
