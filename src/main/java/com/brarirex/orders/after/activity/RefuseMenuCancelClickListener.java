/*
 * Photo-menu button of RefuseReceiveGoodsActivity that calls takePhoto and then closes menuDrawer
 * in the same click.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefuseMenuCancelClickListener implements View.OnClickListener {

	final RefuseReceiveGoodsActivity activity;

	RefuseMenuCancelClickListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.menuDrawer.closeMenu();
	}

}
