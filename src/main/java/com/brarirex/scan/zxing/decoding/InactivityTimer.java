package com.brarirex.scan.zxing.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scan screen after five minutes without a scan, so the camera is not left running.
 */
public final class InactivityTimer {

	/**
	 * 5 × 60 × 1000 = 300000 ms.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	/**
	 * Binds to the constructing thread's looper, so the timer must be created on a thread that has
	 * one, such as the main thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable finisher;

	public InactivityTimer(Activity activity) {
		finisher = new FinishRunnable(activity);
		onActivity();
	}

	public void onActivity() {
		// Removing first keeps a single pending finish; each call restarts the full five minutes.
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
