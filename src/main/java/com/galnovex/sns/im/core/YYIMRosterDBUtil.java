/*
 * Reads and writes the local roster and recent-chat rows through YYIMDBHandler, scoped to the
 * logged-in user's full id. Each write runs row by row and then sends one roster notification.
 * Reads return an empty list when no user id is set.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.db.RecentMessageDBTable;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.JUMPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友表（roster）的本地读写，均限于当前登录用户的行
 */
public class YYIMRosterDBUtil {

	/**
	 * Full-form id of the current user, matched against user_jid in roster rows and self_id in
	 * recent-chat rows.
	 */
	private static String selfId() {
		return JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
	}

	/**
	 * 按 jid 更新已有好友，没有则插入；在线状态列保持不变
	 */
	public static void bulkUpdateRosters(List<YYRoster> rosters) {
		for (YYRoster roster : rosters) {
			ContentValues values = roster.toContentValues();
			// The four presence columns are removed only from the update values, so an existing
			// row keeps its stored states.
			values.remove("android_state");
			values.remove("ios_state");
			values.remove("web_state");
			values.remove("desk_state");
			int count = YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values, "jid=? and user_jid=?",
					new String[]{roster.getRosterId(), selfId()});
			// No row matched this jid for the user, so a new row is inserted from fresh values,
			// presence columns included.
			if (count == 0) {
				YYIMDBHandler.getInstance().insert(RosterDBTable.CONTENT_URI, roster.toContentValues());
			}
		}
		// One notification covers the whole batch and is also sent for an empty list.
		YYIMDBNotifier.getInstance().notifyRoster();
	}

	public static void deleteRosters(List<String> rosterIds) {
		for (String rosterId : rosterIds) {
			YYIMDBHandler.getInstance().delete(RosterDBTable.CONTENT_URI, "jid=? and user_jid=?",
					new String[]{JUMPHelper.getFullId(rosterId), selfId()});
		}
		YYIMDBNotifier.getInstance().notifyRoster();
	}

	private static List<YYRoster> queryRosters(String where, String[] args, String limit) {
		List<YYRoster> rosters = new ArrayList<YYRoster>();
		// With no logged-in user there is nothing to filter on, so the query is skipped.
		if (TextUtils.isEmpty(YYIMSessionManager.getInstance().getUserId())) {
			return rosters;
		}
		Cursor cursor = YYIMDBHandler.getInstance().query(RosterDBTable.CONTENT_URI, RosterDBTable.ALL_COLUMNS,
				where, args, RosterDBTable.tableColumn("alias") + (limit == null ? "" : " limit " + limit));
		while (cursor.moveToNext()) {
			rosters.add(new YYRoster(cursor));
		}
		cursor.close();
		return rosters;
	}

	/**
	 * @return 好友及请求中的联系人
	 */
	public static List<YYRoster> queryRostersContainAsk() {
		return queryRosters("user_jid=?", new String[]{selfId()}, null);
	}

	/**
	 * @return 收到的、尚未通过的好友请求
	 */
	public static List<YYRoster> queryRosterInvites() {
		return queryRosters("user_jid=? and recv=1", new String[]{selfId()}, null);
	}

	public static int queryRosterInviteCount() {
		return queryRosterInvites().size();
	}

	/**
	 * @param limit 小于等于 0 不限条数
	 */
	public static List<YYRoster> queryRostersByKey(String key, int limit) {
		// The key is wrapped in %, so "li" matches any alias or jid containing it. Only rows with
		// subscription 1 qualify.
		String like = "%" + key + "%";
		return queryRosters("user_jid=? and subscription=1 and (alias like ? or jid like ?)",
				new String[]{selfId(), like, like}, limit > 0 ? String.valueOf(limit) : null);
	}

	/**
	 * @return 与好友的最近单聊会话，最新的在前
	 */
	public static List<YYRecentChat> queryRecentRosters() {
		List<YYRecentChat> chats = new ArrayList<YYRecentChat>();
		if (TextUtils.isEmpty(YYIMSessionManager.getInstance().getUserId())) {
			return chats;
		}
		Cursor cursor = YYIMDBHandler.getInstance().query(RecentMessageDBTable.CONTENT_URI,
				RecentMessageDBTable.ALL_COLUMNS, "self_id=? and chat_type=?", new String[]{selfId(), "chat"},
				"date desc");
		while (cursor.moveToNext()) {
			YYRecentChat chat = new YYRecentChat(cursor);
			// Rows whose roster id is empty are left out.
			if (!TextUtils.isEmpty(chat.getRoster().getRosterId())) {
				chats.add(chat);
			}
		}
		cursor.close();
		return chats;
	}
}
