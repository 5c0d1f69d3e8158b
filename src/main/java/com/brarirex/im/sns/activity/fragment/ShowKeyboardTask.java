package com.brarirex.im.sns.activity.fragment;

import android.view.inputmethod.InputMethodManager;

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
		// With HIDE_NOT_ALWAYS as the hide flag, the keyboard toggles open.
		fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
