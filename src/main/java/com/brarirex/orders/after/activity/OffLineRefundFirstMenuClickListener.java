/*
 * Handles a click on a drawer menu entry: asks the activity to take a photo, then closes the menu
 * drawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class OffLineRefundFirstMenuClickListener implements View.OnClickListener {
	final OffLineRefundActivity activity;

	OffLineRefundFirstMenuClickListener(OffLineRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.menuDrawer.closeMenu();
	}
}
