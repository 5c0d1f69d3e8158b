package com.brarirex.view.dialog;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast; posted to the UI thread.
 */
class ToastRunnable implements Runnable {
	final Activity activity;
	final String text;

	ToastRunnable(Activity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// Must run on the UI thread; AddRosterCallback posts it there with runOnUiThread.
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
