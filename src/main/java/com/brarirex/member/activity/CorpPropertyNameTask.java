/*
 * Looks up the name for the activity's corpPropertyCode on a background thread and posts it to the
 * activity's handler as message 2, kept apart from the address (0) and the company number (1).
 */
package com.brarirex.member.activity;

import android.os.Message;

class CorpPropertyNameTask implements Runnable {
	final EditUserInfoActivity activity;

	CorpPropertyNameTask(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String name = this.activity.dialogHelper.getName(this.activity.corpPropertyCode);
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = name;
		this.activity.handler.sendMessage(msg);
	}
}
