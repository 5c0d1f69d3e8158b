/*
 * Creates and versions person.db, the SQLite file that CityDao, PersonDao and the other id-name
 * DAOs here each open through their own helper instance. The Android framework calls onCreate the
 * first time the file is opened and onUpgrade when the stored version is below the one passed to
 * super.
 */
package com.brarirex.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "PersonDBOpenHelper";

    public DbHelper(Context context) {
        // The version is 2. Raising this number makes the framework call onUpgrade on devices
        // whose file is older.
        super(context, "person.db", null, 2);
    }

    // 数据库首次创建时调用, 建立所有表
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "oncreate 数据库被创建了");
        // "if not exists" lets each statement run without error when its table is already present.
        db.execSQL("create table if not exists person (id integer primary key autoincrement , name varchar(20),pwd varchar(20),isRemember integer)");
        db.execSQL("create table if not exists province (id integer primary key autoincrement ,pid varchar(20), name varchar(20))");
        db.execSQL("create table if not exists city (id integer primary key autoincrement ,cid varchar(20), name varchar(20))");
        // The disCode and cityCode columns are never set by DistrictDao.insert, so rows it adds
        // leave them null.
        db.execSQL("create table if not exists district (id integer primary key autoincrement ,did varchar(20), name varchar(20), disCode varchar(20), cityCode varchar(20))");
        db.execSQL("create table if not exists personNum (id integer primary key autoincrement ,pid varchar(20), name varchar(20))");
        db.execSQL("create table if not exists copProperty (id integer primary key autoincrement ,cid varchar(20), name varchar(20))");
        db.execSQL("create table if not exists purchGoods (id integer primary key autoincrement ,pid varchar(20), name varchar(20))");
    }

    // 如果传递数据库版本升高, 该方法会被调用;  升级数据库
    @Override
    // 参数1: 数据库对象  参数2: 数据库旧版本号 参数3: 数据库新版本号
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "onUpgrade 数据库更新了");
        // Only a version-1 file gains the pwd and isRemember columns that PersonDao reads and
        // writes. Other old versions get no change.
        if (oldVersion == 1) {
            db.execSQL("alter table person add pwd varchar(20)");
            db.execSQL("alter table person add isRemember integer");
        }
    }
}
