/*
 * Grid click handler for RefundGoodsSelectActivity that acts only on the cell at index
 * pictureList.size(); other positions do nothing.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.util.DensityUtils2;

import com.yy.andui.menu.menudrawer.MenuDrawer;

class RefundGoodsSelectItemClickListener implements AdapterView.OnItemClickListener{
	
	final RefundGoodsSelectActivity activity;
	
	RefundGoodsSelectItemClickListener(RefundGoodsSelectActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the last grid cell is the "add picture" entry
		if(position == activity.pictureList.size()){
			// The drawer is reconfigured on every tap, with its menu sized to 170 dp converted to
			// pixels. showPhotoSelectDialog runs before openMenu.
			int screenWidth = DensityUtils2.dip2px(activity.getApplicationContext(), 170.0f);
			activity.menuDrawer.setMenuView(R.layout.menu_photo_camera);
			activity.menuDrawer.setDropShadowEnabled(false);
			activity.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
			activity.menuDrawer.setMenuSize(screenWidth);
			activity.showPhotoSelectDialog();
			activity.menuDrawer.openMenu();
		}
	}
	
}
