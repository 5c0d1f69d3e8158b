/*
 * Opens the photo-source menu when the extra grid cell after the existing pictures is tapped. It
 * loads the camera/album layout into the activity's menu drawer, fixes the drawer's width and
 * touch behaviour, wires the menu's buttons through setupPhotoDialog and then opens it.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;
import com.yy.andui.menu.menudrawer.MenuDrawer;

class PhotoAddItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPictureActivity activity;

    PhotoAddItemClickListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions 0 to size-1 are existing pictures. Only the trailing add cell reacts; for
        // example, with 3 pictures only position 3 opens the menu.
        if (position == activity.pictureList.size()) {
            // The drawer width is 170 converted through dpToPx for the current display, so it
            // scales with screen density.
            int iSecMenuWidth = DensityUtils2.dpToPx(
                    activity.getApplicationContext(), 170F);
            activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
            activity.menuDrawer.setDropShadowEnabled(false);
            activity.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            activity.menuDrawer.setMenuSize(iSecMenuWidth);
            activity.setupPhotoDialog();
            activity.menuDrawer.openMenu();
        }
    }
}
