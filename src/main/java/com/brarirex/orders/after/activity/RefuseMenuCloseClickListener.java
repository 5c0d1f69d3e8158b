/*
 * Click handler that only closes RefuseReceiveGoodsActivity's menuDrawer, starting neither the
 * gallery nor the camera.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefuseMenuCloseClickListener implements View.OnClickListener {

	final RefuseReceiveGoodsActivity activity;

	RefuseMenuCloseClickListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDrawer.closeMenu();
	}

}
