/*
 * Stores district id and name pairs in the district table and looks names up by did. Each call
 * opens its own connection from this object's DbHelper and closes it before returning.
 */
package com.brarirex.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DistrictDao {

    private DbHelper helper;

    public DistrictDao(Context context) {
        helper = new DbHelper(context);
    }

    // 插入地区到数据库
    public void insert(String did, String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only did and name are written, so disCode and cityCode stay null. A repeated did adds
        // another row.
        db.execSQL("insert into district (did,name) values (?,?)", new Object[]{did, name});
        db.close();
    }

    // 地区是否存在于数据库
    public boolean exists(String did) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  district where did=?", new String[]{did});
        // This is true if any row has the did, however many duplicates exist.
        boolean result = cursor.moveToFirst();
        cursor.close();
        db.close();
        return result;
    }

    // 根据地区Id获取地区名称
    public String getName(String did) {
        // An unknown did yields the empty string. With several matches, the first row the cursor
        // returns supplies the name.
        String name = "";
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  district where did=?", new String[]{did});
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("name");
            name = cursor.getString(index);
        }
        cursor.close();
        db.close();
        return name;
    }
}
