/*
 * Keeps cid and name pairs in the copProperty table and reads them back. Every call opens its own
 * connection from this object's DbHelper and closes it when done.
 */
package com.brarirex.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CopPropertyDao {

    private DbHelper helper;

    public CopPropertyDao(Context context) {
        helper = new DbHelper(context);
    }

    // 插入性质到数据库
    public void insert(String cid, String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A cid that is already stored is inserted again as a new row; exists lets a caller check
        // for it first.
        db.execSQL("insert into copProperty (cid,name) values (?,?)", new Object[]{cid, name});
        db.close();
    }

    // 性质是否存在于数据库
    public boolean exists(String cid) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  copProperty where cid=?", new String[]{cid});
        // moveToFirst is true when at least one matching row exists, and duplicate rows also give
        // true.
        boolean result = cursor.moveToFirst();
        cursor.close();
        db.close();
        return result;
    }

    // 根据性质Id获取性质名称
    public String getName(String cid) {
        // The empty string comes back for an unknown cid. With duplicates, the name from the first
        // returned row is used.
        String name = "";
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  copProperty where cid=?", new String[]{cid});
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("name");
            name = cursor.getString(index);
        }
        cursor.close();
        db.close();
        return name;
    }
}
