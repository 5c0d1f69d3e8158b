/*
 * Describes the roster table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 roster
 */
public class RosterDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "roster";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.Roster");

	/**
	 * The four *_state columns are the ones bulkUpdateRosters strips before updating, so updates
	 * keep their stored values.
	 */
	public static final String[] ALL_COLUMNS = { "_id", "user_jid", "jid", "alias", "subscription", "ask", "recv", "groups", "photo", "android_state", "ios_state", "web_state", "desk_state" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// Each row is keyed in practice by user_jid plus jid; the statement declares no unique
		// constraint on that pair.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, user_jid text, jid text, alias text, subscription integer, ask integer, recv integer, groups text, photo text, android_state integer, ios_state integer, web_state integer, desk_state integer)";
	}

	/**
	 * @return 带表名的列名，如 roster.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
