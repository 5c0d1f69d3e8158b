package com.brarirex.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnovex.sns.im.core.YYIMChatManager;

/**
 * Tells the message tab whether unread chat messages wait, whenever a message arrives or the recent
 * chats change (a chat read or deleted).
 */
class ChatBadgeReceiver extends BroadcastReceiver {
	final MainFragmentActivity activity;

	ChatBadgeReceiver(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.badgeListener != null) {
			// The unread total is read again on each broadcast, and only whether it is above zero
			// is passed on.
			activity.badgeListener.onCountChanged(YYIMChatManager.getInstance().getUnreadMsgsCount() > 0);
		}
	}
}
