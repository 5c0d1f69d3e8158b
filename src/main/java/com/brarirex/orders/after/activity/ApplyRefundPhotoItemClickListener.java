/*
 * Handles taps on the refund photo grid. Only a tap at the position equal to the number of voucher
 * paths does anything: it sets up the activity's menu drawer as a 170dp photo/camera menu with no
 * drop shadow and no touch dragging, binds the menu's dialog buttons, and opens the drawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils;
import com.yy.andui.menu.menudrawer.MenuDrawer;

class ApplyRefundPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final ApplyRefundActivity activity;

	ApplyRefundPhotoItemClickListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Positions below voucherPaths.size() are ignored, so tapping an existing photo opens
		// nothing.
		if (pos == activity.voucherPaths.size()) {
			int dipToPx = DensityUtils.dipToPx(
					activity.getApplicationContext(), 170.0F);
			activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
			activity.menuDrawer.setDropShadowEnabled(false);
			activity.menuDrawer
					.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			activity.menuDrawer.setMenuSize(dipToPx);
			activity.bindPhotoDialog();
			activity.menuDrawer.openMenu();
		}
	}
}
