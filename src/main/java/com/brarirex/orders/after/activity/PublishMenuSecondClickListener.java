/*
 * Click handler that calls selectPictures on PublishMessageBoardActivity and then closes its menu
 * drawer.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class PublishMenuSecondClickListener implements View.OnClickListener{
	
	final PublishMessageBoardActivity activity;
	
	PublishMenuSecondClickListener(PublishMessageBoardActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectPictures();
		activity.menuDrawer.closeMenu();
	}
}
