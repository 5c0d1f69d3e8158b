/*
 * Opens the photo source menu when the add cell of OffLineRefundActivity's picture grid is tapped;
 * taps on existing pictures do nothing.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;

import com.yy.andui.menu.menudrawer.MenuDrawer;

class OffLineRefundPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final OffLineRefundActivity activity;

    OffLineRefundPhotoItemClickListener(OffLineRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // picturePaths.size() is the index just past the last picture, for example 2 when two
        // pictures are shown.
        if (position == activity.picturePaths.size()) {  // 最后一个Item：添加按钮
            int menuSize = DensityUtils2.dpToPx(activity.getApplicationContext(), 170.0F);
            // The drawer's layout, shadow, touch mode and 170dp size are set before
            // initPhotoDialog and openMenu run.
            activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
            activity.menuDrawer.setDropShadowEnabled(false);
            activity.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            activity.menuDrawer.setMenuSize(menuSize);
            activity.initPhotoDialog();
            activity.menuDrawer.openMenu();
        }
    }
}
