/*
 * One retry countdown tick on the UI thread: when retryCount reaches zero it hides the retry view,
 * shows the refresh button again and cancels the task.
 */
package com.brarirex.cart.activity;

import android.view.View;

class RetryTickRunnable implements Runnable{
	RetryTickRunnable(RetryCountdownTask task){
		this.task = task;
	}
	private final RetryCountdownTask task;
	@Override
	public void run() {
		if (task.listener.activity.retryCount <= 0) {
			task.listener.activity.retryView.setVisibility(View.GONE);
			task.listener.activity.refreshButton.setVisibility(View.VISIBLE);
			task.listener.activity.retryTask.cancel();
		}
		// Starting from 10, the eleventh tick, about ten seconds in, is the one that cancels.
		task.listener.activity.retryCount--;
	}
}
