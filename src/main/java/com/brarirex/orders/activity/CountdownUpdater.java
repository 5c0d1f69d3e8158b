/*
 * Runs on the UI thread once per tick and shows the seconds left on the verify button; once the
 * count reaches zero it re-enables the button, restores its label and cancels the countdown task.
 */
package com.brarirex.orders.activity;

class CountdownUpdater implements Runnable {
	final CountdownTask owner;

	CountdownUpdater(CountdownTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.owner.activity.countdownSeconds <= 0) {
			owner.owner.activity.verifyButton.setEnabled(true);
			owner.owner.activity.verifyButton.setText("获取手机验证码");
			owner.owner.activity.countdownTask.cancel();
		} else {
			owner.owner.activity.verifyButton.setText("剩余"
					+ owner.owner.activity.countdownSeconds + "秒");
		}
		owner.owner.activity.countdownSeconds--;
	}
}
