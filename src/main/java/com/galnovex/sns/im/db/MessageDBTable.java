/*
 * Describes the message table to YYIMDBTable: its name, content Uri, column list and create
 * statement. It also builds Uris for single rows from a local _id.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 message
 */
public class MessageDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "message";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.Chats");

	public static final String[] ALL_COLUMNS = { "_id", "UUID", "pid", "self_id", "opposite_id", "group_chat_id", "direction", "message", "status", "res_status", "specific_status", "type", "chat_type", "res_local", "res_thumb_local", "date", "res", "res_original_local", "ISAT", "COMMON_VERSION", "BIG_GROUP_VERSION", "KEYINFO" };

	/** 对方已收到 */
	public static final int STATUS_RECEIVED = 2;

	/**
	 * @return 指向本地消息 _id 的 Uri
	 */
	public static Uri getContentURI(int id) {
		// Appends the id as a path segment; for example, id 15 gives CONTENT_URI followed by
		// "/15".
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	public static Uri getContentURI(Integer id) {
		// Unboxing a null Integer throws a NullPointerException.
		return getContentURI(id.intValue());
	}

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// Holds 22 columns in the same order as ALL_COLUMNS; recent_chat repeats them all.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, UUID text, pid text, self_id text, opposite_id text, group_chat_id text, direction integer, message text, status integer, res_status integer, specific_status integer, type integer, chat_type text, res_local text, res_thumb_local text, date integer, res text, res_original_local text, ISAT integer, COMMON_VERSION integer, BIG_GROUP_VERSION integer, KEYINFO text)";
	}

	/**
	 * @return 带表名的列名，如 message.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
