/*
 * Handles taps in RefuseReceiveGoodsActivity's photo grid. Only the cell just past the last
 * picture reacts: it configures menuDrawer with the camera menu layout, shows the photo dialog and
 * opens the menu.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;

import com.yy.andui.menu.menudrawer.MenuDrawer;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

	final RefuseReceiveGoodsActivity activity;

	PhotoGridItemClickListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With three pictures, positions 0 to 2 are pictures and position 3 opens the menu; taps
		// on pictures do nothing here.
		if (position == activity.pictureList.size()) {
			// 170 dp is converted to pixels for the menu size. The drop shadow is turned off and
			// the touch mode is set to NONE before opening.
			int menuSize = DensityUtils2.dip2px(activity.getApplicationContext(), 170f);
			activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
			activity.menuDrawer.setDropShadowEnabled(false);
			activity.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			activity.menuDrawer.setMenuSize(menuSize);
			activity.showPhotoDialog();
			activity.menuDrawer.openMenu();
		} 
	}
}
