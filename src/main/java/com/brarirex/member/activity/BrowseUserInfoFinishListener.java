/*
 * Click listener that closes the BrowseUserInfoActivity it was built with by calling finish() on
 * it.
 */
package com.brarirex.member.activity;

import android.view.View;

class BrowseUserInfoFinishListener implements View.OnClickListener {

	final BrowseUserInfoActivity activity;

	BrowseUserInfoFinishListener(BrowseUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
