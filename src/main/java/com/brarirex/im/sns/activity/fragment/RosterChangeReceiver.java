package com.brarirex.im.sns.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the contacts when the IM store's roster changes.
 */
class RosterChangeReceiver extends BroadcastReceiver {
	final RosterFragment fragment;

	RosterChangeReceiver(RosterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Registered only for ROSTER_CHANGE, so every broadcast means a reload.
		fragment.adapter.refresh();
	}
}
