/*
 * Reads typed values from an Android Cursor by column name, and rebuilds a SQLite table in place.
 * Each getter pair works the same way. The two-argument form passes a zero or empty default to the
 * three-argument form. That form looks up the column index and returns the cursor's value, or the
 * default when the cursor has no column by that name. updateTable runs its rename, create, copy
 * and drop steps inside one transaction, so they commit together or not at all.
 */
package com.galnovex.sns.im.util.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnovex.sns.im.log.YYIMLogger;

public class YMDbUtil {
	
	private static final String TAG = "YMDbUtil";

	/**
	 * The default is a new zero-length array, so a missing column still yields a non-null result.
	 */
	public static byte[] getBlob(Cursor c, String columnName) {
		return getBlob(c, columnName, new byte[0]);
	}

	public static byte[] getBlob(Cursor c, String columnName, byte[] def) {
		int i;
		try {
			// getColumnIndexOrThrow throws IllegalArgumentException for an unknown name, and the
			// catch turns that into the def return; any other exception from the cursor still
			// propagates to the caller.
			i = c.getColumnIndexOrThrow(columnName);
			return c.getBlob(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

	public static String getString(Cursor c, String columnName) {
		return getString(c, columnName, "");
	}

	public static String getString(Cursor c, String columnName, String def) {
		int i;
		try {
			i = c.getColumnIndexOrThrow(columnName);
			return c.getString(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

	public static short getShort(Cursor c, String columnName) {
		return getShort(c, columnName, (short) 0);
	}

	public static short getShort(Cursor c, String columnName, short def) {
		int i;
		try {
			i = c.getColumnIndexOrThrow(columnName);
			return c.getShort(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

	public static int getInt(Cursor c, String columnName) {
		return getInt(c, columnName, 0);
	}

	public static int getInt(Cursor c, String columnName, int def) {
		int i;
		try {
			i = c.getColumnIndexOrThrow(columnName);
			return c.getInt(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

	public static long getLong(Cursor c, String columnName) {
		return getLong(c, columnName, 0);
	}

	public static long getLong(Cursor c, String columnName, long def) {
		int i;
		try {
			i = c.getColumnIndexOrThrow(columnName);
			return c.getLong(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

	public static float getFloat(Cursor c, String columnName) {
		return getFloat(c, columnName, 0);
	}

	public static float getFloat(Cursor c, String columnName, float def) {
		int i;
		try {
			i = c.getColumnIndexOrThrow(columnName);
			return c.getFloat(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

	public static double getDouble(Cursor c, String columnName) {
		return getDouble(c, columnName, 0);
	}

	public static double getDouble(Cursor c, String columnName, double def) {
		int i;
		try {
			i = c.getColumnIndexOrThrow(columnName);
			return c.getDouble(i);
		} catch (IllegalArgumentException e) {
			// 此列不存在
		}
		return def;
	}

    /**
     * 更新表结构：将原表改名为拷贝表，按新语句重建表后拷贝数据，再删除拷贝表。
     * @param db
     * @param tableName 原先表名
     * @param createTableStatement 新建表语句
     * @param copyColumnName 新旧表共有的列名称，以","进行分割
     * @param copyColumnName_temp 新表中追加的列名称
     * @param column_last 追加列从拷贝表中取值的表达式
     */
    public static void updateTable(SQLiteDatabase db, String tableName, String createTableStatement, String copyColumnName, String copyColumnName_temp, String column_last) {
    	// Example: tableName "msg", copyColumnName "id,name", copyColumnName_temp "age" and
    	// column_last "0" give "insert into msg (id,name,age) select id,name,0 from
    	// msgtemp_temptable". The lists are joined with a comma, so the last two arguments must be
    	// non-empty and must name as many columns as values.
    	try {
    		db.beginTransaction();  //开始事务
    		//创建一个拷贝的原表名称
    	    String copyTilename = tableName + "temp_temptable";
    	    //将原表改名为拷贝表
    	    db.execSQL("alter table " + tableName + " rename to " + copyTilename);
    	    //在原表原名称建立一个新表
    	    db.execSQL("drop table if exists " + tableName);
    	    db.execSQL(createTableStatement);
    	    //将copy表中的数据插入新表
    	    db.execSQL("insert into " + tableName + " (" + copyColumnName + "," + copyColumnName_temp + ") select " + copyColumnName + "," + column_last + " from "+ copyTilename);
    	    //删除copy表
    	    db.execSQL("drop table if exists " + copyTilename);
    		// Any exception before this point skips it, so endTransaction rolls back every step
    		// and the table keeps its old name and data; the exception is only logged.
    		db.setTransactionSuccessful();
    	} catch (Exception e) {
    		YYIMLogger.d(TAG, e);
    	} finally {
    		db.endTransaction();
    	}
	}
}
