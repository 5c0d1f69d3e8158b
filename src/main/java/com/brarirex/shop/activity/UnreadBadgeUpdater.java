package com.brarirex.shop.activity;

import android.view.View;

/**
 * Shows the new-message dot when the counted total is above zero and hides it otherwise.
 */
class UnreadBadgeUpdater implements Runnable {
	final UnreadCountThread thread;

	UnreadBadgeUpdater(UnreadCountThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.newMsgView.setVisibility(thread.count > 0 ? View.VISIBLE : View.GONE);
	}
}
