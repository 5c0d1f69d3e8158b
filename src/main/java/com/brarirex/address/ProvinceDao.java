/*
 * Stores province pid and name pairs in the province table and looks names up by pid. Every method
 * opens its own connection from this object's DbHelper and closes it before returning.
 */
package com.brarirex.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ProvinceDao {

    private DbHelper helper;

    public ProvinceDao(Context context) {
        helper = new DbHelper(context);
    }

    // 插入省份到数据库
    public void insert(String pid, String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The pid is not checked for existing rows, so calling insert twice with the same pid
        // stores two rows.
        db.execSQL("insert into province (pid,name) values (?,?)", new Object[]{pid, name});
        db.close();
    }

    // 省份是否存在于数据库
    public boolean exists(String pid) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  province where pid=?", new String[]{pid});
        // This is true for one or more matching rows and false when the pid is absent.
        boolean result = cursor.moveToFirst();
        cursor.close();
        db.close();
        return result;
    }

    // 根据省份Id获取省份名称
    public String getName(String pid) {
        // Returns "" for an unknown pid. With duplicate rows, the first row the cursor yields
        // decides the name.
        String name = "";
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  province where pid=?", new String[]{pid});
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("name");
            name = cursor.getString(index);
        }
        cursor.close();
        db.close();
        return name;
    }
}
