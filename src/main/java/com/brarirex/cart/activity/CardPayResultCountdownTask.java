/*
 * Runs on the timer thread each second and hands every tick to CardPayResultTickRunnable on the UI
 * thread.
 */
package com.brarirex.cart.activity;

import java.util.TimerTask;

class CardPayResultCountdownTask extends TimerTask {
	CardPayResultCountdownTask(CardPayResultListener listener){
		this.listener = listener;
	}
	final CardPayResultListener listener;
	@Override
	public void run() {
		listener.activity.runOnUiThread(new CardPayResultTickRunnable(this));
	}
}
