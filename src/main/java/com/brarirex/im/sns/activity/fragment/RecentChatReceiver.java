/*
 * Reacts to the broadcasts the recent-chat page registers for. Network loss and return only toggle
 * the tip, and every other action reloads the list.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnovex.sns.im.util.CommonConstants;

/**
 * Reloads the recent chats when messages or chats change; shows the network tip while offline.
 */
class RecentChatReceiver extends BroadcastReceiver {
	final RecentchatFragment fragment;

	RecentChatReceiver(RecentchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The network actions touch only the tip and never trigger a reload.
		if (CommonConstants.NET_WORK_UNAVAILABLE.equals(intent.getAction())) {
			fragment.netTip.setVisibility(View.VISIBLE);
		} else if (CommonConstants.NET_WORK_AVAILABLE.equals(intent.getAction())) {
			fragment.netTip.setVisibility(View.GONE);
		} else {
			fragment.loadChats();
		}
	}
}
