/*
 * Describes the file_http table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 file_http
 */
public class FileHttpDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "file_http";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.FileHttp");

	/**
	 * Apart from _id, these column names are upper case and must be written the same way in
	 * queries.
	 */
	public static final String[] ALL_COLUMNS = { "_id", "ID", "STATE", "MD5", "PATH", "DATE" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, ID text, STATE integer, MD5 text, PATH text, DATE integer)";
	}

	/**
	 * @return 带表名的列名，如 file_http.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
