/*
 * Closes ProductInformationActivity's menuDrawer without taking any photo action.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class ProductMenuDismissClickListener implements View.OnClickListener{
    final ProductInformationActivity activity;

    ProductMenuDismissClickListener(ProductInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.closeMenu();
    }
}
