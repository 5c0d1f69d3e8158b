/*
 * One countdown tick on the UI thread: it shows the remaining seconds on the send button or, at
 * zero, restores the button and cancels the timer task.
 */
package com.brarirex.member.regist.activity;

class RegisterCountdownRunnable implements Runnable {
	
	final RegisterCountdownTask task;
	
	RegisterCountdownRunnable(RegisterCountdownTask task){
		this.task = task;
	}

	@Override
	public void run() {
		if (task.owner.activity.countdownSeconds <= 0) {
			task.owner.activity.sendCodeButton.setEnabled(true);
			task.owner.activity.sendCodeButton.setText("获取手机验证码");
			task.owner.activity.countdownTask.cancel();
		} else {
			task.owner.activity.sendCodeButton.setText(task.owner.activity.countdownSeconds + "秒后重新获取");
		}
		
		// Example from 120: ticks show 120 down to 1, and the 121st sees 0, re-enables the button
		// and cancels.
		task.owner.activity.countdownSeconds--;
	}
}
