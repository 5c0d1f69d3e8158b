/*
 * Timer task for the verification-code countdown; each run posts an SmsCountdownRunnable to the UI
 * thread so views change only there.
 */
package com.brarirex.member.regist.activity;

import java.util.TimerTask;

class SmsCountdownTask extends TimerTask {
	
	final SmsCodeListener owner;
	
	SmsCountdownTask(SmsCodeListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new SmsCountdownRunnable(this));
	}
}
