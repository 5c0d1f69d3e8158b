/*
 * Click handler that only closes RefundGoodsSelectActivity's menuDrawer, starting neither the
 * gallery nor the camera.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundMenuCloseClickListener implements View.OnClickListener {

	final RefundGoodsSelectActivity activity;
	
	RefundMenuCloseClickListener(RefundGoodsSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.menuDrawer.closeMenu();
	}

}
