package com.brarirex.shop.activity;

import android.view.View;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYRecentChat;

/**
 * Sums the unread messages of the recent chats off the main thread and shows the shop page's
 * new-message dot when there are any.
 */
class UnreadCountThread2 extends Thread {
	final ProviderDetailsActivity activity;
	int count = 0;

	UnreadCountThread2(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (YYRecentChat chat : YYIMChatManager.getInstance().getRecentChat()) {
			count += chat.getNewmsg_count();
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.newMsgText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			}
		});
	}
}
