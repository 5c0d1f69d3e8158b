/*
 * Renders chat messages as a list with two row layouts, one for left-side and one for right-side
 * messages, chosen by each entity's message-type flag. getItemViewType and getView both read that
 * flag. As a result, the list only hands back a recycled view with the same layout, and the holder
 * in its tag already points at matching text views.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ChatMsgEntity;

import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {
	
	/**
	 * Must match the number of distinct values getItemViewType returns, which are 0 and 1.
	 */
	private static final int VIEW_TYPE_COUNT = 2;

	private List<ChatMsgEntity> messages;
	private LayoutInflater inflater;

	public ChatMsgAdapter(Context context, List<ChatMsgEntity> messages) {
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A true flag maps to VIEW_LEFT (0) and false to VIEW_RIGHT (1).
		if (messages.get(position).getMsgType()) {
			return MessageType.VIEW_LEFT;
		} else {
			return MessageType.VIEW_RIGHT;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder = null;
		ChatMsgEntity entity = messages.get(position);
		boolean isLeft = entity.getMsgType();
		// The layout depends on the flag only when inflating. A recycled view already has the
		// matching layout because its view type equals this row's type.
		if (convertView == null) {
			if (isLeft) {
				convertView = inflater.inflate(R.layout.item_chatting_msg_text_left, null);
			} else {
				convertView = inflater.inflate(R.layout.item_chatting_msg_text_right, null);
			}
			holder = new ChatViewHolder();
			holder.sendTimeView = (TextView)convertView.findViewById(R.id.tv_sendtime);
			holder.userNameView = (TextView)convertView.findViewById(R.id.tv_username);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_chatcontent);
			holder.isLeft = isLeft;
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder)convertView.getTag();
		}
		
		// All three texts are rebound on every call so that a reused row drops the previous
		// message.
		holder.sendTimeView.setText(entity.getDate());
		holder.userNameView.setText(entity.getName());
		holder.contentView.setText(entity.getMessage());
		
		return convertView;
	}
	
	public interface MessageType {
		public static final int VIEW_LEFT = 0;
		public static final int VIEW_RIGHT = 1;
	}
	
	static class ChatViewHolder {
		public TextView sendTimeView;
		public TextView userNameView;
		public TextView contentView;
		public boolean isLeft = true;
	}

}
