/*
 * Runs insert, update, query and delete for one local table whose name and create statement come
 * from a subclass. All tables share one static SQLiteOpenHelper, built lazily from YYIMChat's app
 * context, so that context must exist before the first call. Each operation goes through
 * getDatabase, so a table object runs its create statement on its first call, before it touches
 * the table.
 */
package com.galnovex.sns.im.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.galnovex.sns.im.core.YYIMChat;

/**
 * 一张 IM 本地表的增删改查；所有表在同一个 SQLite 库中，首次使用时建表。
 * Uri 末尾带数字时按 _id 定位单行。
 */
public abstract class YYIMDBTable {

	private static final String DB_NAME = "yyim.db";

	private static SQLiteOpenHelper helper;

	/**
	 * This flag is per object, not static, so each new table object issues its create statement
	 * again; the shown subclasses use "if not exists", so the repeat does nothing.
	 */
	private boolean created;

	/**
	 * @return 表名
	 */
	protected abstract String getTableName();

	/**
	 * @return 建表语句
	 */
	protected abstract String getCreateStatement();

	static Uri contentUri(String authority) {
		return Uri.parse("content://" + authority);
	}

	private static synchronized SQLiteDatabase openDatabase() {
		if (helper == null) {
			helper = new DBHelper(YYIMChat.getInstance().getAppContext());
		}
		return helper.getWritableDatabase();
	}

	protected synchronized SQLiteDatabase getDatabase() {
		SQLiteDatabase db = openDatabase();
		if (!created) {
			db.execSQL(getCreateStatement());
			created = true;
		}
		return db;
	}

	/**
	 * Uri 指向单行时把 _id 条件并入 selection
	 */
	private String whereOf(Uri uri, String selection) {
		if (uri.getPathSegments().isEmpty()) {
			return selection;
		}
		String idWhere = "_id=" + ContentUris.parseId(uri);
		return selection == null || selection.length() == 0 ? idWhere : idWhere + " and (" + selection + ")";
	}

	public Uri insert(Uri uri, ContentValues cv) {
		long id = getDatabase().insert(getTableName(), null, cv);
		// SQLiteDatabase.insert returns -1 on failure, which becomes null here; otherwise the new
		// row id is appended to the given URI.
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	public int update(Uri uri, ContentValues cv, String selection, String[] selectionArgs) {
		return getDatabase().update(getTableName(), cv, whereOf(uri, selection), selectionArgs);
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return getDatabase().query(getTableName(), projection, whereOf(uri, selection), selectionArgs, null, null,
				sortOrder);
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return getDatabase().delete(getTableName(), whereOf(uri, selection), selectionArgs);
	}

	/** The one database of the IM tables; each table is created on its first use. */
	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
