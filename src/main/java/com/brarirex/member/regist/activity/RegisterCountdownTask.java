/*
 * Timer task for the registration countdown. Each run happens on the timer's background thread and
 * posts a RegisterCountdownRunnable to the UI thread, since Android views may only change there.
 */
package com.brarirex.member.regist.activity;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
	
	final RegisterSmsListener owner;
	
	RegisterCountdownTask(RegisterSmsListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new RegisterCountdownRunnable(this));
	}
}
