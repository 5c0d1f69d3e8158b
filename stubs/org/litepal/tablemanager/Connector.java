/* Stand-in for the outside database library LitePal: opens the SQLite database named in assets/litepal.xml and creates a
 * table for each model class listed there (see DataSupport for the columns). */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Connector {
	private static SQLiteOpenHelper helper;
	private static Context helperContext;
	private static final List<Class<?>> models = new ArrayList<Class<?>>();

	/** The model classes listed in litepal.xml. */
	public static synchronized List<Class<?>> getModels() {
		if (helper == null || helperContext != LitePalApplication.getContext()) {
			open();
		}
		return models;
	}

	public static synchronized SQLiteDatabase getDatabase() {
		if (helper == null || helperContext != LitePalApplication.getContext()) {
			open();
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Class<?> model : models) {
			DataSupport.createTable(db, model);
		}
		return db;
	}

	private static void open() {
		Context context = LitePalApplication.getContext();
		helperContext = context;
		models.clear();
		String name = "litepal";
		int version = 1;
		try {
			InputStream in = context.getAssets().open("litepal.xml");
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
					if (e != XmlPullParser.START_TAG) {
						continue;
					}
					if ("dbname".equals(parser.getName())) {
						name = parser.getAttributeValue(null, "value");
					} else if ("version".equals(parser.getName())) {
						version = Integer.parseInt(parser.getAttributeValue(null, "value"));
					} else if ("mapping".equals(parser.getName())) {
						try {
							models.add(Class.forName(parser.getAttributeValue(null, "class")));
						} catch (ClassNotFoundException ex) {
							throw new IllegalStateException("litepal.xml names a missing class", ex);
						}
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			throw new IllegalStateException("cannot read assets/litepal.xml", ex);
		}
		helper = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}
}
