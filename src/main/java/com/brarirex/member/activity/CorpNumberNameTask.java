/*
 * Looks up the name for the activity's corpNumCode on a background thread and posts it to the
 * activity's handler as message 1, kept apart from the address (0) and the company property (2).
 */
package com.brarirex.member.activity;

import android.os.Message;

class CorpNumberNameTask implements Runnable {
	final EditUserInfoActivity activity;

	CorpNumberNameTask(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String name = this.activity.fieldHelper.getName(this.activity.corpNumCode);
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = name;
		this.activity.handler.sendMessage(msg);
	}
}
