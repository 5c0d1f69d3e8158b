/*
 * Handles the gallery button of the photo menu. It calls pickImageFromGallery, then closes
 * ProductInformationActivity's menuDrawer.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class ProductMenuCloseClickListener implements View.OnClickListener {
    final ProductInformationActivity activity;

    ProductMenuCloseClickListener(ProductInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.pickImageFromGallery();
        activity.menuDrawer.closeMenu();

    }
}
