/*
 * Describes the org_struct table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 org_struct
 */
public class OrgStructDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "org_struct";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.Struct");

	public static final String[] ALL_COLUMNS = { "_id", "user_id", "id", "pid", "name", "is_user", "photo", "email", "mobile" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// is_user is declared as text, not integer, so queries compare it against a string value.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, user_id text, id text, pid text, name text, is_user text, photo text, email text, mobile text)";
	}

	/**
	 * @return 带表名的列名，如 org_struct.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
