/*
 * Binds the roster_invite table name, its content URI and its create statement into YYIMDBTable,
 * which creates the table on first use and runs the shared queries against it.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 roster_invite
 */
public class RosterInviteDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "roster_invite";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.RosterInvite");

	/**
	 * The columns are in the same order as the create statement, and _id is filled by
	 * autoincrement when a row is inserted without it.
	 */
	public static final String[] ALL_COLUMNS = { "_id", "user_jid", "jid", "name", "date", "status" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, user_jid text, jid text, name text, date integer, status integer)";
	}

	/**
	 * @return 带表名的列名，如 roster_invite.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
