/*
 * Describes the cloud_file table to YYIMDBTable: its name, content Uri, column list and create
 * statement.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * 表 cloud_file
 */
public class CloudFileDBTable extends YYIMDBTable {

	public static final String TABLE_NAME = "cloud_file";

	public static final Uri CONTENT_URI = contentUri("com.galnovex.sns.im.provider.CloudFile");

	public static final String[] ALL_COLUMNS = { "_id", "id", "name", "parent_dir_id", "parent_owner", "is_dir", "size", "creator", "creator_date", "modify_date", "download_counts", "local_path", "uuid" };

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getCreateStatement() {
		// is_dir, size, both date columns and download_counts are integers; the ids, names and
		// local_path are text.
		return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, id text, name text, parent_dir_id text, parent_owner text, is_dir integer, size integer, creator text, creator_date integer, modify_date integer, download_counts integer, local_path text, uuid text)";
	}

	/**
	 * @return 带表名的列名，如 cloud_file.列名
	 */
	public static String tableColumn(String column) {
		return TABLE_NAME + "." + column;
	}
}
