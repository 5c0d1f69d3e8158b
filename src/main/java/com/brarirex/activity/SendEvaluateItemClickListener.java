/*
 * Opens the photo-source side menu when the grid cell just past the last image is tapped. Other
 * cells do nothing.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;
import com.yy.andui.menu.menudrawer.MenuDrawer;

class SendEvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final SendEvaluateActivity activity;

    SendEvaluateItemClickListener(SendEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position equal to imagePaths.size() is the slot after the last path; for example, with
        // 3 images it is position 3.
        if (i == activity.imagePaths.size()) {
            // 170 dp is converted to this device's pixels and used as the menu width.
            int sideWidth = DensityUtils2.dpToPx(activity.getApplicationContext(), 170.0F);
            activity.sideMenu.setMenuView(R.layout.menu_photo_camera);
            activity.sideMenu.setDropShadowEnabled(false);
            activity.sideMenu.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            activity.sideMenu.setMenuSize(sideWidth);
            activity.prepareMenu();
            activity.sideMenu.openMenu();
        }
    }
}
