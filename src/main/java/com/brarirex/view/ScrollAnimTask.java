package com.brarirex.view;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Asks the container's handler for the next animation step.
 */
class ScrollAnimTask extends TimerTask {
	final Handler handler;

	ScrollAnimTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.obtainMessage().sendToTarget();
	}
}
