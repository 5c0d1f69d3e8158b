/*
 * Background task that loads the recent-chat list from the chat manager and posts it to the UI
 * thread, where RecentChatUiUpdater hands it to the fragment's adapter.
 */
package com.brarirex.im.sns.activity.fragment;

import android.app.Activity;
import android.util.Log;

import com.galnovex.sns.im.core.YYIMChatManager;

import java.util.ArrayList;
import java.util.List;

class RecentChatLoader implements Runnable {

	final RecentchatFragment fragment;

	final boolean fromCache;

	RecentChatLoader(RecentchatFragment fragment, boolean fromCache) {
		this.fragment = fragment;
		this.fromCache = fromCache;
	}

	@Override
	public void run() {
		List chats = new ArrayList<>();
		// When fromCache is true no query runs and an empty list is posted.
		if (!fromCache) {
			chats = YYIMChatManager.getInstance().getRecentChat();
			Log.i("recentchatFragment", "run: " + chats.size());
		}
        Log.i("updateChat", "run:"+"  ---- ");
		// 更新UI
		Activity activity = fragment.getActivity();
		// The fragment may have lost its activity by now, and then there is no UI to update.
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new RecentChatUiUpdater(this, chats));
	}

}
