/*
 * Reads one recent_chat row as a message through the parent's cursor constructor, then adds the
 * unread and mention counts from the same row.
 */
package com.galnovex.sns.im.entity;

import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.util.common.YMDbUtil;

/**
 * 最近会话：会话中最新的一条消息，附带未读数与被@次数（表 recent_chat）
 */
public class YYRecentChat extends YYMessage {

	private static final long serialVersionUID = 1L;

	private int newmsg_count;

	private int atCount;

	public YYRecentChat(Cursor cursor) {
		super(cursor, true);
		newmsg_count = YMDbUtil.getInt(cursor, "newmsg_count");
		atCount = YMDbUtil.getInt(cursor, "ISAT");
	}

	public int getNewmsg_count() {
		return newmsg_count;
	}

	public int getAtCount() {
		return atCount;
	}

	public int getSpecificState() {
		// A null specific status maps to 0, so callers get a plain int without a null check.
		return getSpecific_status() == null ? 0 : getSpecific_status().intValue();
	}

	/**
	 * @return 对方的好友信息；不是好友时为空对象
	 */
	public YYRoster getRoster() {
		// Queried on every call and not cached, keyed by the other party's id.
		return YYIMProviderHandler.getInstance().getRosterProvider().queryRosterItem(getOppoId());
	}
}
