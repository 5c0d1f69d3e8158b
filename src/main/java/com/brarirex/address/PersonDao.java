/*
 * Keeps rows of name, password and an integer remember flag in the person table and returns them
 * as Person objects, newest first. Every method opens a connection from this object's DbHelper and
 * closes it before returning.
 */
package com.brarirex.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarirex.bean.Person;

import java.util.ArrayList;
import java.util.List;

public class PersonDao {
    private DbHelper helper;

    public PersonDao(Context context) {
        helper = new DbHelper(context);
    }

    // 插入用户到数据库
    public void insert(String name, String pwd, int isRemember) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Names are not unique here. Inserting an existing name adds another row, which exists
        // would have reported.
        db.execSQL("insert into person (name,pwd,isRemember) values (?,?,?)", new Object[]{name, pwd, isRemember});
        db.close();
    }

    // 用户是否存在于数据库
    public boolean exists(String name) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from  person where name=?", new String[]{name});
        boolean result = cursor.moveToFirst();
        cursor.close();
        db.close();
        return result;
    }

    // 获取所有用户, 按id倒序
    public List<Person> findAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // With null columns and selection, every row of person is read. Ordering by id descending
        // puts the latest insert first, because id autoincrements.
        Cursor cursor = db.query("person", null, null, null, null, null, "id desc");
        List<Person> persons = new ArrayList<Person>();
        while (cursor.moveToNext()) {
            // Column indexes are found by name for each row, so the code does not depend on column
            // order. isRemember is read back as the int that insert stored.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
            int isRemember = cursor.getInt(cursor.getColumnIndex("isRemember"));
            persons.add(new Person(name, id, pwd, isRemember));
        }
        cursor.close();
        db.close();
        return persons;
    }

    // 根据用户名删除用户
    public void delete(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Every row with this name is removed, including duplicates.
        db.execSQL("delete from person where name=?", new Object[]{name});
        db.close();
    }
}
