/*
 * Stores city id and name pairs in the city table of person.db and looks them up again. Each
 * method opens a connection from this object's own DbHelper and closes it before returning, so no
 * connection is held between calls.
 */
package com.brarirex.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CityDao {

    private DbHelper helper;

    public CityDao(Context context) {
        helper = new DbHelper(context);
    }

    // 插入城市到数据库
    public void insert(String cid, String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The cid is not checked for duplicates, so inserting it twice adds a second row; call
        // exists first to avoid that.
        db.execSQL("insert into city (cid,name) values (?,?)", new Object[]{cid, name});
        db.close();
    }

    // 城市是否存在于数据库
    public boolean exists(String cid) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  city where cid=?", new String[]{cid});
        boolean result = cursor.moveToFirst();
        cursor.close();
        db.close();
        return result;
    }

    // 根据城市Id获取城市名称
    public String getName(String cid) {
        // The result stays "" when no row has this cid. If several rows match, the first row the
        // cursor returns wins.
        String name = "";
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  city where cid=?", new String[]{cid});
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("name");
            name = cursor.getString(index);
        }
        cursor.close();
        db.close();
        return name;
    }
}
