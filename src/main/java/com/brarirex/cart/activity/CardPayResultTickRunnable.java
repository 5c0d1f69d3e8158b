/*
 * One countdown tick on the UI thread: while retryCount is positive it marks the activity as
 * retrying, and at zero it clears the flag and cancels the task.
 */
package com.brarirex.cart.activity;

class CardPayResultTickRunnable implements Runnable{
	CardPayResultTickRunnable(CardPayResultCountdownTask task){
		this.task = task;
	}
	private final CardPayResultCountdownTask task;
	@Override
	public void run() {
		if (task.listener.activity.retryCount <= 0) {
			task.listener.activity.retrying = false;
			task.listener.activity.retryTask.cancel();
		}else{
			task.listener.activity.retrying = true;
		}

		// The decrement runs on every tick, so after the cancel the count ends at -1.
		task.listener.activity.retryCount--;
	}
}
