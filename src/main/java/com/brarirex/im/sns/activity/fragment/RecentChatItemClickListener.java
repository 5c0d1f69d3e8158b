/*
 * Serves both tap and long press on the recent-chat list. The peer id is chosen from the row's
 * direction. A tap opens ChatActivity with that id and the row's chat type, and a long press hands
 * the id to the fragment's delete confirmation.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.im.sns.activity.ChatActivity;
import com.galnovex.sns.im.entity.YYRecentChat;

/**
 * A tap opens the conversation with the row's peer, a long press asks to delete it.
 */
class RecentChatItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	final RecentchatFragment fragment;

	RecentChatItemClickListener(RecentchatFragment fragment) {
		this.fragment = fragment;
	}

	private static String peerId(YYRecentChat chat) {
		// Direction 1 takes the to-id; any other value takes the from-id.
		return chat.getDirection().intValue() == 1 ? chat.getToId() : chat.getFromId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YYRecentChat chat = (YYRecentChat) fragment.adapter.getItem(position);
		Intent intent = new Intent(fragment.getHostActivity(), ChatActivity.class);
		intent.putExtra("EXTRA_CHAT_GROUP_ID", peerId(chat));
		intent.putExtra("EXTRA_CHAT_GROUP_TYPE", chat.getChat_type());
		fragment.startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.confirmDelete(peerId((YYRecentChat) fragment.adapter.getItem(position)));
		// Returning true consumes the long press so no tap is delivered after it.
		return true;
	}
}
