/*
 * Handles a click on a drawer menu entry: asks the activity to select pictures, then closes the
 * menu drawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class OffLineRefundSecondMenuClickListener implements View.OnClickListener {
	final OffLineRefundActivity activity;

	OffLineRefundSecondMenuClickListener(
			OffLineRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectPictures();
		activity.menuDrawer.closeMenu();
	}
}
