/*
 * Plugs the user table's name, content URI and create statement into YYIMDBTable, which creates
 * the table on first use and runs each insert, update, query and delete against it.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 user
 */
public class UserDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "user";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.user");

	/**
	 * Lists all 15 columns of the create statement in the same order; every column except _id and
	 * the integer date is text.
	 */
	public static final String[] ALL_COLUMNS = { "_id", "jid", "name", "nickname", "email", "gender", "location", "mobile", "telephone", "photo", "org_name", "number", "position", "remarks", "date" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, jid text, name text, nickname text, email text, gender text, location text, mobile text, telephone text, photo text, org_name text, number text, position text, remarks text, date integer)";
	}

	/**
	 * @return 带表名的列名，如 user.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
