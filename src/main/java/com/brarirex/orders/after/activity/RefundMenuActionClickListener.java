/*
 * Gallery button of RefundGoodsSelectActivity's photo menu: it starts pickImageFromGallery and
 * then always closes menuDrawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class RefundMenuActionClickListener implements View.OnClickListener {
  
	final RefundGoodsSelectActivity activity;
	
	RefundMenuActionClickListener(RefundGoodsSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickImageFromGallery();
		activity.menuDrawer.closeMenu();
	}

}
