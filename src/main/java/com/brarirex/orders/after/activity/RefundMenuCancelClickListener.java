/*
 * Photo-menu button of RefundGoodsSelectActivity that calls takePhoto and then closes menuDrawer
 * in the same click.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundMenuCancelClickListener implements View.OnClickListener {

	final RefundGoodsSelectActivity activity;

	RefundMenuCancelClickListener(RefundGoodsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.menuDrawer.closeMenu();
	}

}
