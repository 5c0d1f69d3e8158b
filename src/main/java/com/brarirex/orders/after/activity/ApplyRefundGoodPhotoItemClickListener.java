/*
 * Opens the photo source menu when the user taps the add cell of ApplyRefundGoodActivity's voucher
 * photo grid; taps on existing photos do nothing.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;

import com.yy.andui.menu.menudrawer.MenuDrawer;

class ApplyRefundGoodPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyRefundGoodActivity activity;

    ApplyRefundGoodPhotoItemClickListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell sits one past the last photo, so its position equals voucherList.size():
        // with three photos, positions 0 to 2 are photos and 3 is the add cell.
        if (position == activity.voucherList.size()) {
            int menuSize = DensityUtils2.dpToPx(activity.getApplicationContext(), 170.0F);
            // The drawer's layout, shadow, touch mode and 170dp size are all set before it is
            // opened.
            activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
            activity.menuDrawer.setDropShadowEnabled(false);
            activity.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            activity.menuDrawer.setMenuSize(menuSize);
            activity.showPhotoDialog();
            activity.menuDrawer.openMenu();
        }
    }
}
