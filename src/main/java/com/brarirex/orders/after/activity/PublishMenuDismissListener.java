/*
 * Click handler on PublishMessageBoardActivity that closes its menu drawer without starting any
 * picture action.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class PublishMenuDismissListener implements View.OnClickListener{
	
	final PublishMessageBoardActivity activity;
	
	PublishMenuDismissListener(PublishMessageBoardActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.menuDrawer.closeMenu();
	}
}
