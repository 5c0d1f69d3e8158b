/*
 * Moves one resumable upload record between a file_http row and ContentValues, using the same
 * upper-case column names on both sides.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.util.common.YMDbUtil;

/**
 * 断点续传的上传记录（表 file_http）：uuid 存在 ID 列，state 1 失败、2 上传中、3 完成，md5 为文件摘要
 */
public class YYFileHttpEntity {

	private String uuid;
	private int state;
	private String md5;
	private String path;
	private long date;

	public YYFileHttpEntity(Cursor cursor) {
		// This is the only way to build an instance, and no setters follow, so the fields stay as
		// read.
		uuid = YMDbUtil.getString(cursor, "ID");
		state = YMDbUtil.getInt(cursor, "STATE");
		md5 = YMDbUtil.getString(cursor, "MD5");
		path = YMDbUtil.getString(cursor, "PATH");
		date = YMDbUtil.getLong(cursor, "DATE");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("ID", uuid);
		values.put("STATE", state);
		values.put("MD5", md5);
		values.put("PATH", path);
		values.put("DATE", date);
		return values;
	}

	public String getUuid() {
		return uuid;
	}

	public int getState() {
		return state;
	}

	public String getMd5() {
		return md5;
	}
}
