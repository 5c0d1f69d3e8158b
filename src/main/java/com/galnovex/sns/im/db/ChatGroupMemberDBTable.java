/*
 * Describes the chat_group_member table to YYIMDBTable: its name, content Uri, column list and
 * create statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 chat_group_member
 */
public class ChatGroupMemberDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "chat_group_member";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.Member");

	/**
	 * The text column id is separate from the _id integer key; user_id and chat_group_id sit
	 * alongside it.
	 */
	public static final String[] ALL_COLUMNS = { "_id", "user_id", "id", "name", "photo", "chat_group_id", "affiliation" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, user_id text, id text, name text, photo text, chat_group_id text, affiliation integer)";
	}

	/**
	 * @return 带表名的列名，如 chat_group_member.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
