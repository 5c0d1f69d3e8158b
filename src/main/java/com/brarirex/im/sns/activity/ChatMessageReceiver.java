package com.brarirex.im.sns.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.util.JUMPHelper;

/**
 * Reloads the conversation when a message of it is stored or messages change.
 */
class ChatMessageReceiver extends BroadcastReceiver {
	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new message carries the other party's bare id as its extra key.
		if (YYIMDBNotifier.MESSAGE_ADD.equals(intent.getAction())
				&& !intent.hasExtra(JUMPHelper.getBareId(activity.chatGroupId))) {
			// A new message of another conversation is ignored.
			return;
		}
		// Every other registered action, such as a message change, reloads unconditionally.
		activity.loadMessages();
	}
}
