/*
 * Click handler that finishes the activity it was built with; TitleBar binds it to the left image.
 */
package com.brarirex.view;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	final Activity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	FinishClickListener(TitleBar titleBar, Activity activity) {
		super();
		this.titleBar = titleBar;
		this.activity = activity;
	}

}
