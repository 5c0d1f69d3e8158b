/*
 * Describes the pub_account table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 pub_account
 */
public class PubAccountDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "pub_account";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.PubAccount");

	public static final String[] ALL_COLUMNS = { "_id", "user_id", "account_id", "name", "photo", "type", "description" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// type is the only integer column besides _id; the rest are text.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, user_id text, account_id text, name text, photo text, type integer, description text)";
	}

	/**
	 * @return 带表名的列名，如 pub_account.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
