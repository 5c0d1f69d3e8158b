package com.brarirex.im.sns.activity.fragment;

import java.util.TimerTask;

/**
 * Timer task that opens the soft keyboard for the search field.
 */
class ShowKeyboardTask extends TimerTask {

	final RosterFragment fragment;

	ShowKeyboardTask(RosterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Flag 2 is HIDE_NOT_ALWAYS, so the keyboard toggles open.
		fragment.inputMethodManager.toggleSoftInput(0, 2);
	}

}
