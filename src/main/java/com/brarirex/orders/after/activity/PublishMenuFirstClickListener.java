/*
 * Click handler that calls takePhoto on PublishMessageBoardActivity and then closes its menu
 * drawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class PublishMenuFirstClickListener implements View.OnClickListener{
	
	final PublishMessageBoardActivity activity;
	
	PublishMenuFirstClickListener(PublishMessageBoardActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.menuDrawer.closeMenu();
	}
}
