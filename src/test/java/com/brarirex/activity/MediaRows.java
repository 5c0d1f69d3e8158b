package com.brarirex.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The device's media store for tests: one SQLite table of files, answering the media store's
 * files and images queries with their selections. Register with install(), add files with add().
 */
public class MediaRows extends ContentProvider {

	/**
	 * Static so that the provider instance Robolectric creates reads the table install() made.
	 */
	private static SQLiteDatabase db;

	public static void install() {
		// A second install drops the earlier in-memory table, so rows never carry over from one
		// test to the next.
		if (db != null) {
			db.close();
		}
		// A null path creates an in-memory database.
		db = SQLiteDatabase.create(null);
		db.execSQL("create table files (_id integer primary key, _data text, _size integer, parent integer, title text,"
				+ " mime_type text, media_type integer, bucket_display_name text, date_added integer)");
		// Registered under the media store's authority, so the app's media store queries reach
		// this class.
		Robolectric.setupContentProvider(MediaRows.class, "media");
	}

	/** Writes a real file of the given size and lists it; answers its id. */
	public static long add(File file, int size, long parent, String mime, int mediaType, String bucket) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		ContentValues v = new ContentValues();
		v.put("_data", file.getPath());
		v.put("_size", size);
		v.put("parent", parent);
		// Drops everything from the first dot onward: "offer1.pdf" gives "offer1", and "a.b.jpg"
		// gives "a".
		v.put("title", file.getName().replaceAll("\\..*$", ""));
		v.put("mime_type", mime);
		v.put("media_type", mediaType);
		v.put("bucket_display_name", bucket);
		v.put("date_added", System.currentTimeMillis());
		return db.insert("files", null, v);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String where = selection;
		// A single-file lookup matches on its id alone, and the caller's selection is dropped.
		if (uri.getPath().contains("/file/")) {
			where = "_id=" + uri.getLastPathSegment();
		} else if (uri.getPath().contains("/images/")) {
			where = "media_type=1" + (selection == null ? "" : " and (" + selection + ")");
		}
		// The internal volume matches no row ("0 and ..."), while the external one can match every
		// row ("1 and ...").
		boolean internal = uri.getPath().startsWith("/internal");
		where = (internal ? "0" : "1") + (where == null ? "" : " and (" + where + ")");
		return db.query("files", projection, where, args, null, null, sortOrder);
	}

	/** The media scan Android asks for when a camera is given a file: the file becomes a row of its folder. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// Size 0 and media_type 1: the shot counts as a picture whose bucket is its folder's name,
		// so a file in Camera/ lists under "Camera".
		ContentValues v = new ContentValues();
		v.put("_data", arg);
		v.put("_size", 0);
		v.put("media_type", 1);
		v.put("bucket_display_name", new File(arg).getParentFile().getName());
		v.put("date_added", System.currentTimeMillis());
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + db.insert("files", null, v)));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		// Only queries and call are answered. Every other operation changes nothing.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
