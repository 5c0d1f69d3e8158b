/*
 * Timer task that runs on the Timer's background thread and, on each tick, posts a
 * CountdownUpdater to the activity's UI thread so views are touched there.
 */
package com.brarirex.orders.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final SmsCodeListener owner;

	CountdownTask(SmsCodeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new CountdownUpdater(this));
	}
}
