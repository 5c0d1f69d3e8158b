/*
 * Applies loaded message lists to the chat screen, holding the activity only through a weak
 * reference so a collected screen is skipped.
 */
package com.brarirex.im.sns.activity;

import android.os.Handler;
import android.os.Message;

import com.galnovex.sns.im.entity.YYMessage;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shows the messages LoadMessagesRunnable read (what 2) and scrolls to the newest.
 */
class ChatMessageHandler extends Handler {
	final WeakReference<ChatActivity> activityRef;

	ChatMessageHandler(ChatActivity activity) {
		activityRef = new WeakReference<ChatActivity>(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		ChatActivity activity = activityRef.get();
		if (activity == null || msg.what != 2) {
			return;
		}
		activity.adapter.setMessages((List<YYMessage>) msg.obj);
		// Selecting position count - 1 scrolls to the newest message; e.g. 12 messages select
		// index 11.
		activity.listView.setSelection(activity.adapter.getCount() - 1);
	}
}
