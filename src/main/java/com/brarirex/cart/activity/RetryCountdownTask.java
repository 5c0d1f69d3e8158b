/*
 * Timer task started by CardPayResultRetryClickListener; each run posts a RetryTickRunnable to the
 * UI thread.
 */
package com.brarirex.cart.activity;

import java.util.TimerTask;

class RetryCountdownTask extends TimerTask{
	RetryCountdownTask(CardPayResultRetryClickListener listener){
		this.listener = listener;
	}
	final CardPayResultRetryClickListener listener;
	@Override
	public void run() {
		listener.activity.runOnUiThread(new RetryTickRunnable(this));
	}
}
