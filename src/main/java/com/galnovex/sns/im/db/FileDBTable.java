/*
 * Describes the file table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 file
 */
public class FileDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "file";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.File");

	public static final String[] ALL_COLUMNS = { "_id", "file_name", "file_size", "file_ext", "local_path", "attach_id", "oppo_id", "chat_type", "direction", "date", "pid", "jid" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// direction and date are integers here, while chat_type is stored as text.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, file_name text, file_size integer, file_ext text, local_path text, attach_id text, oppo_id text, chat_type text, direction integer, date integer, pid text, jid text)";
	}

	/**
	 * @return 带表名的列名，如 file.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
