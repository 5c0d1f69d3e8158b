/*
 * Posted with a delay by InactivityTimer; when run, it finishes the given activity.
 */
package com.brarirex.scan.zxing.decoding;

import android.app.Activity;

/**
 * Closes the scan screen.
 */
class FinishRunnable implements Runnable {
	final Activity activity;

	FinishRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
