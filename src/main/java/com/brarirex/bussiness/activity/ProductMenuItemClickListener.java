/*
 * In ProductInformationActivity's picture grid, a tap on the slot just past the last picture sets
 * menuDrawer up as a photo source menu and opens it. Taps on existing pictures do nothing.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;
import com.yy.andui.menu.menudrawer.MenuDrawer;

class ProductMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ProductInformationActivity activity;

    ProductMenuItemClickListener(ProductInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the trailing add slot has position equal to picList.size(). With 3 pictures, that
        // is the fourth cell, at index 3.
        if (i == activity.picList.size()) {
            // The menu height of 170 dp is converted to pixels for the device's density.
            int menuSize = DensityUtils2.dpToPx(activity.getApplicationContext(), 170.0F);
            activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
            activity.menuDrawer.setDropShadowEnabled(false);
            // TOUCH_MODE_NONE stops the drawer opening by swipe, so only this tap opens it.
            activity.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            activity.menuDrawer.setMenuSize(menuSize);
            activity.setPhotoMenuListeners();

            activity.menuDrawer.openMenu();
        }
    }
}
