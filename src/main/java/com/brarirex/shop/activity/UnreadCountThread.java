package com.brarirex.shop.activity;

import android.view.View;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYRecentChat;

/**
 * Sums the unread messages of the recent chats off the main thread and shows the all-goods page's
 * new-message dot when there are any.
 */
class UnreadCountThread extends Thread {
	final AllGoodsActivity activity;
	int count = 0;

	UnreadCountThread(AllGoodsActivity activity) {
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
