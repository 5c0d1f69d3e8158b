package com.brarirex.shop.activity;

import android.app.Activity;
import android.view.View;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYRecentChat;

/**
 * Sums the unread messages of the recent chats off the main thread and shows the all-goods page's
 * new-message dot (or the one given) when there are any.
 */
class UnreadCountThread extends Thread {
	final Activity activity;
	final View newMsgView;
	int count = 0;

	UnreadCountThread(AllGoodsActivity activity) {
		this(activity, activity.newMsgText);
	}

	UnreadCountThread(Activity activity, View newMsgView) {
		this.activity = activity;
		this.newMsgView = newMsgView;
	}

	@Override
	public void run() {
		for (YYRecentChat chat : YYIMChatManager.getInstance().getRecentChat()) {
			count += chat.getNewmsg_count();
		}
		activity.runOnUiThread(new UnreadBadgeUpdater(this));
	}
}
