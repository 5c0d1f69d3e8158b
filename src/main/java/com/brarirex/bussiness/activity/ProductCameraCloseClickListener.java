/*
 * Handles the camera button of the photo menu. It calls takePhoto on ProductInformationActivity,
 * then closes menuDrawer.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class ProductCameraCloseClickListener implements View.OnClickListener {
    final ProductInformationActivity activity;

    ProductCameraCloseClickListener(ProductInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.takePhoto();
        activity.menuDrawer.closeMenu();

    }
}
