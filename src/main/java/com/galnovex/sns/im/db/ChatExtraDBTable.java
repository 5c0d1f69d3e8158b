/*
 * Describes the chat_extra table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 chat_extra
 */
public class ChatExtraDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "chat_extra";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.ChatExtra");

	public static final String[] ALL_COLUMNS = { "_id", "user_id", "chat_id", "chat_top", "chat_disturb" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// "if not exists" turns this into a no-op on an existing table, so rows survive, but added
		// columns are not applied there either.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, user_id text, chat_id text, chat_top integer, chat_disturb integer)";
	}

	/**
	 * @return 带表名的列名，如 chat_extra.列名
	 */
	public static String tableColumn(String column) {
		// Qualified names keep a column unambiguous when a query joins tables that share column
		// names.
		return TABLE_NAME + "." + column;
	}
}
