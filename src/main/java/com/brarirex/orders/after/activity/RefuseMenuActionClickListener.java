/*
 * Gallery button of RefuseReceiveGoodsActivity's photo menu: it starts pickImageFromGallery and
 * then always closes menuDrawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefuseMenuActionClickListener implements View.OnClickListener {

	final RefuseReceiveGoodsActivity activity;

	RefuseMenuActionClickListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickImageFromGallery();
		activity.menuDrawer.closeMenu();
	}

}
