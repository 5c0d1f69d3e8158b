/*
 * SQLite store of each user's marketing categories behind one shared helper. Static methods write,
 * delete or read rows on the calling thread and report through a ResultCallback, passing a request
 * code that names the operation. Rows are keyed by user and category id, so saving the same pair
 * again replaces the row; children are stored as a JSON string and parsed back with Gson on query.
 */
package com.brarirex.nearby.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.nearby.callback.ResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's marketing categories, one row per user and category, with the category's children
 * kept as JSON.
 */
public class CategoryDao extends SQLiteOpenHelper {

	/**
	 * Passed as the last callback argument so one callback can tell the operations apart.
	 */
	public static final int DELETE_REQUEST_CODE = 10000;
	public static final int QUERY_REQUEST_CODE = 10001;
	public static final int SAVE_REQUEST_CODE = 10002;
	public static final int CLEAR_REQUEST_CODE = 20002;

	private static CategoryDao instance;

	private CategoryDao(Context context) {
		// The application context keeps the singleton from holding an activity.
		super(context.getApplicationContext(), "mkt_category.db", null, 1);
	}

	static synchronized CategoryDao get(Context context) {
		if (instance == null) {
			instance = new CategoryDao(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key makes each (user_id, mkt_cat_id) pair unique, which the
		// CONFLICT_REPLACE insert in saveMktCategory relies on.
		db.execSQL("CREATE TABLE mkt_category (user_id TEXT, mkt_cat_id TEXT, mkt_cat_code TEXT, mkt_cat_name TEXT,"
				+ " pic_url TEXT, children TEXT, PRIMARY KEY (user_id, mkt_cat_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void saveMktCategory(Context context, String userId, String mktCatId, String mktCatCode,
			String mktCatName, String picUrl, String childrenJson, ResultCallback callback) {
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("mkt_cat_id", mktCatId);
		values.put("mkt_cat_code", mktCatCode);
		values.put("mkt_cat_name", mktCatName);
		values.put("pic_url", picUrl);
		values.put("children", childrenJson);
		// insertWithOnConflict returns the new row id or -1 on failure, so success is reported as
		// row != -1, with mktCatId as the data.
		long row = get(context).getWritableDatabase().insertWithOnConflict("mkt_category", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		if (callback != null) {
			callback.onResult(userId, row != -1, null, mktCatId, SAVE_REQUEST_CODE);
		}
	}

	public static void clearCategories(Context context, String userId, ResultCallback callback) {
		// count is the number of rows removed; zero still reports success.
		int count = get(context).getWritableDatabase().delete("mkt_category", "user_id = ?", new String[] { userId });
		if (callback != null) {
			callback.onResult(userId, true, null, count, CLEAR_REQUEST_CODE);
		}
	}

	public static void deleteMktCategory(Context context, String userId, String mktCatId, ResultCallback callback) {
		int count = get(context).getWritableDatabase().delete("mkt_category", "user_id = ? AND mkt_cat_id = ?",
				new String[] { userId, mktCatId });
		if (callback != null) {
			callback.onResult(userId, true, null, count, DELETE_REQUEST_CODE);
		}
	}

	/** The user's categories, each with its second-level children read back from JSON. */
	public static void queryMktCategories(Context context, String userId, ResultCallback callback) {
		List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
		Cursor cursor = get(context).getReadableDatabase().query("mkt_category",
				new String[] { "mkt_cat_id", "mkt_cat_code", "mkt_cat_name", "pic_url", "children" }, "user_id = ?",
				new String[] { userId }, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				CategoryFirstBean first = new CategoryFirstBean();
				first.setMktCatId(cursor.getString(0));
				first.setMktCatCode(cursor.getString(1));
				first.setMktCatName(cursor.getString(2));
				first.setMktCatIconUrl(cursor.getString(3));
				// Gson returns null for a null or empty string, in which case the bean keeps its
				// own children value.
				List<CategorySecondBean> children = new Gson().fromJson(cursor.getString(4),
						new CategorySecondListType().getType());
				if (children != null) {
					first.setChildren(children);
				}
				categories.add(first);
			}
		} finally {
			// The finally block closes the cursor even if parsing a row throws.
			cursor.close();
		}
		if (callback != null) {
			// An empty list is passed when the user has no rows.
			callback.onResult(userId, true, null, categories, QUERY_REQUEST_CODE);
		}
	}
}
