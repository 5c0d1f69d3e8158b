package com.brarirex.member.login.activity;

import android.view.View;

/**
 * "记住密码" switch: the flag is saved with the account on the next successful login.
 */
class RememberToggleListener implements View.OnClickListener {
	final LoginActivity activity;
	RememberToggleListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The flag follows the toggle's state as read here. Checked gives 1, unchecked gives 0.
		activity.rememberFlag = activity.rememberToggle.isChecked() ? 1 : 0;
	}
}
