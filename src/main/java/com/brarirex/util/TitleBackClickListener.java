package com.brarirex.util;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen whose title bar's back button was tapped.
 */
class TitleBackClickListener implements View.OnClickListener {
	final Activity activity;

	TitleBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
