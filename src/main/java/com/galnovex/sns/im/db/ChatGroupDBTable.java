/*
 * Describes the chat_group table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 chat_group
 */
public class ChatGroupDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "chat_group";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.chatgroup");

	public static final String[] ALL_COLUMNS = { "_id", "jid", "chat_group_id", "chat_group_name", "chat_group_type", "IS_SUPPER_CHATGROUP", "MEMBER_COUNT", "tag1", "tag2", "tag3", "tag4", "tag5" };

	/**
	 * Refers to the same array object as ALL_COLUMNS, so a change through either name shows in
	 * both.
	 */
	public static final String[] QUERY_CHATGOURP_INFO_PROJECTION = ALL_COLUMNS;

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// Column names here must match ALL_COLUMNS one for one, including the upper-case
		// IS_SUPPER_CHATGROUP and MEMBER_COUNT.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, jid text, chat_group_id text, chat_group_name text, chat_group_type integer, IS_SUPPER_CHATGROUP integer, MEMBER_COUNT integer, tag1 text, tag2 text, tag3 text, tag4 text, tag5 text)";
	}

	/**
	 * @return 带表名的列名，如 chat_group.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
