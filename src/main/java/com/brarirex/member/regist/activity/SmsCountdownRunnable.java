/*
 * One countdown tick on the UI thread for the verify button; it reads and decrements the
 * activity's shared countdownSeconds.
 */
package com.brarirex.member.regist.activity;

class SmsCountdownRunnable implements Runnable {
	
	final SmsCountdownTask task;
	
	SmsCountdownRunnable(SmsCountdownTask task){
		this.task = task;
	}

	@Override
	public void run() {
		// Example from 120: ticks show 120 down to 1, and the 121st tick sees 0, re-enables the
		// button and cancels the task.
		if (task.owner.activity.countdownSeconds <= 0) {
			task.owner.activity.verifyButton.setEnabled(true);
			task.owner.activity.verifyButton.setText("获取手机验证码");
			task.owner.activity.countdownTask.cancel();
		} else {
			task.owner.activity.verifyButton.setText(task.owner.activity.countdownSeconds + "秒后重新获取");
		}
		
		task.owner.activity.countdownSeconds--;
	}
}
