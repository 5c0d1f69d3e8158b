/*
 * Closes the offline-refund activity's menu drawer when clicked and does nothing else.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class OffLineRefundCancelMenuClickListener implements View.OnClickListener {
	final OffLineRefundActivity activity;

	OffLineRefundCancelMenuClickListener(
			OffLineRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDrawer.closeMenu();
		
	}

}
