/* Stand-in for the outside database library LitePal: the base class of models kept in SQLite. A model class has a table
 * named after it with an "id" key and a column per field of a plain type (field name in lower case); a field holding
 * another model gives a "<model>_id" column, and a collection of models held by model A gives the element's table an
 * "a_id" column, set when A is saved. Conditions are SQL with "?" marks and their values. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class DataSupport {
	/** The row id once saved or found; 0 before. */
	private transient long baseObjId;

	private static final Map<SQLiteDatabase, Set<Class<?>>> created = new WeakHashMap<SQLiteDatabase, Set<Class<?>>>();

	public boolean isSaved() {
		return baseObjId > 0;
	}

	public boolean save() {
		try {
			saveThrows();
			return true;
		} catch (RuntimeException e) {
			Log.e("LitePal", "save failed", e);
			return false;
		}
	}

	public void saveThrows() {
		SQLiteDatabase db = db(getClass());
		db.beginTransaction();
		try {
			saveIn(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Deletes this row; returns the number of rows deleted. */
	public int delete() {
		if (!isSaved()) {
			return 0;
		}
		int count = delete(getClass(), baseObjId);
		baseObjId = 0;
		return count;
	}

	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		query.conditions = conditions;
		return query;
	}

	public static ClusterQuery order(String column) {
		ClusterQuery query = new ClusterQuery();
		query.orderBy = column;
		return query;
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return query(modelClass, null, null, false);
	}

	public static int count(Class<?> modelClass) {
		Cursor cursor = db(modelClass).rawQuery("SELECT COUNT(*) FROM " + table(modelClass), null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public static int delete(Class<?> modelClass, long id) {
		return db(modelClass).delete(table(modelClass), "id = ?", new String[] { String.valueOf(id) });
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		String where = whereOf(conditions);
		return db(modelClass).delete(table(modelClass), where == null ? "1" : where, argsOf(conditions));
	}

	public static int update(Class<?> modelClass, ContentValues values, long id) {
		return db(modelClass).update(table(modelClass), values, "id = ?", new String[] { String.valueOf(id) });
	}

	public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
		return db(modelClass).update(table(modelClass), values, whereOf(conditions), argsOf(conditions));
	}

	public static <T extends DataSupport> void saveAll(Collection<T> collection) {
		if (collection == null || collection.isEmpty()) {
			return;
		}
		SQLiteDatabase db = db(collection.iterator().next().getClass());
		db.beginTransaction();
		try {
			for (T model : collection) {
				createTable(db, model.getClass());
				((DataSupport) model).saveIn(db);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	// ---- table layout ----

	static String table(Class<?> modelClass) {
		return modelClass.getSimpleName();
	}

	private static String foreignKey(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase(Locale.US) + "_id";
	}

	private static String column(Field field) {
		return field.getName().toLowerCase(Locale.US);
	}

	private static boolean isModel(Class<?> type) {
		return DataSupport.class.isAssignableFrom(type) && type != DataSupport.class;
	}

	private static String sqlType(Class<?> t) {
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return t == String.class || t == char.class || t == Character.class ? "TEXT" : null;
	}

	/** Instance fields of the class and its superclasses below DataSupport. */
	private static List<Field> fields(Class<?> modelClass) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	/** The model class a collection field holds, else null. */
	private static Class<?> elementModel(Field field) {
		Type type = field.getGenericType();
		if (Collection.class.isAssignableFrom(field.getType()) && type instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
			if (arg instanceof Class && isModel((Class<?>) arg)) {
				return (Class<?>) arg;
			}
		}
		return null;
	}

	private static Map<String, String> columns(Class<?> modelClass) {
		Map<String, String> columns = new LinkedHashMap<String, String>();
		for (Field f : fields(modelClass)) {
			String name = column(f);
			if (name.equals("id") || columns.containsKey(name)) {
				continue;
			}
			if (sqlType(f.getType()) != null) {
				columns.put(name, sqlType(f.getType()));
			} else if (isModel(f.getType())) {
				columns.put(foreignKey(f.getType()), "INTEGER");
			}
		}
		for (Class<?> owner : Connector.getModels()) {
			for (Field f : fields(owner)) {
				if (elementModel(f) == modelClass) {
					columns.put(foreignKey(owner), "INTEGER");
				}
			}
		}
		return columns;
	}

	/** Creates the model's table, or adds the columns it lacks, once per open database. */
	public static void createTable(SQLiteDatabase db, Class<?> modelClass) {
		synchronized (created) {
			Set<Class<?>> done = created.get(db);
			if (done == null) {
				done = new HashSet<Class<?>>();
				created.put(db, done);
			}
			if (!done.add(modelClass)) {
				return;
			}
		}
		Map<String, String> columns = columns(modelClass);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Map.Entry<String, String> c : columns.entrySet()) {
			sql.append(", ").append(c.getKey()).append(' ').append(c.getValue());
		}
		db.execSQL(sql.append(')').toString());
		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + table(modelClass) + ")", null);
		while (cursor.moveToNext()) {
			existing.add(cursor.getString(1).toLowerCase(Locale.US));
		}
		cursor.close();
		for (Map.Entry<String, String> c : columns.entrySet()) {
			if (!existing.contains(c.getKey())) {
				db.execSQL("ALTER TABLE " + table(modelClass) + " ADD COLUMN " + c.getKey() + " " + c.getValue());
			}
		}
	}

	private static SQLiteDatabase db(Class<?> modelClass) {
		SQLiteDatabase db = Connector.getDatabase();
		createTable(db, modelClass);
		return db;
	}

	private static String whereOf(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	private static String[] argsOf(String[] conditions) {
		return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	// ---- rows ----

	/** Updates the rows that match the conditions with this object's column values; returns how many. */
	public int updateAll(String... conditions) {
		SQLiteDatabase db = db(getClass());
		createTable(db, getClass());
		try {
			return db.update(table(getClass()), columnValues(), whereOf(conditions), argsOf(conditions));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private ContentValues columnValues() throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field f : fields(getClass())) {
				Class<?> t = f.getType();
				Object v = f.get(this);
				String name = column(f);
				if (name.equals("id")) {
					continue;
				} else if (isModel(t)) {
					if (v != null && ((DataSupport) v).isSaved()) {
						values.put(foreignKey(t), ((DataSupport) v).baseObjId);
					}
				} else if (sqlType(t) == null) {
					continue;
				} else if (v == null) {
					values.putNull(name);
				} else if (v instanceof Boolean) {
					values.put(name, (Boolean) v ? 1 : 0);
				} else if (v instanceof Date) {
					values.put(name, ((Date) v).getTime());
				} else if (v instanceof Float || v instanceof Double) {
					values.put(name, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(name, ((Number) v).longValue());
				} else {
					values.put(name, v.toString());
				}
			}
		return values;
	}

	private void saveIn(SQLiteDatabase db) {
		try {
			ContentValues values = columnValues();
			if (isSaved()) {
				db.update(table(getClass()), values, "id = ?", new String[] { String.valueOf(baseObjId) });
			} else {
				baseObjId = db.insertOrThrow(table(getClass()), null, values);
			}
			ContentValues link = new ContentValues();
			link.put(foreignKey(getClass()), baseObjId);
			for (Field f : fields(getClass())) {
				Class<?> element = elementModel(f);
				if (column(f).equals("id")) {
					setId(f, this, baseObjId);
				} else if (element != null && f.get(this) != null) {
					createTable(db, element);
					for (Object o : (Collection<?>) f.get(this)) {
						if (o != null && ((DataSupport) o).isSaved()) {
							db.update(table(element), link, "id = ?",
									new String[] { String.valueOf(((DataSupport) o).baseObjId) });
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setId(Field f, Object model, long id) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == int.class || t == Integer.class) {
			f.set(model, (int) id);
		} else if (t == long.class || t == Long.class) {
			f.set(model, id);
		}
	}

	static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, boolean eager) {
		SQLiteDatabase db = db(modelClass);
		Cursor cursor = db.query(table(modelClass), null, whereOf(conditions), argsOf(conditions), null, null, orderBy);
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				list.add(fromRow(db, modelClass, cursor, eager));
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + table(modelClass), e);
		} finally {
			cursor.close();
		}
		return list;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T> T fromRow(SQLiteDatabase db, Class<T> modelClass, Cursor cursor, boolean eager)
			throws Exception {
		Constructor<T> constructor = modelClass.getDeclaredConstructor();
		constructor.setAccessible(true);
		T model = constructor.newInstance();
		long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
		((DataSupport) model).baseObjId = id;
		for (Field f : fields(modelClass)) {
			Class<?> t = f.getType();
			String name = column(f);
			int i = cursor.getColumnIndex(isModel(t) ? foreignKey(t) : name);
			if (name.equals("id")) {
				setId(f, model, id);
			} else if (eager && elementModel(f) != null) {
				Class<?> element = elementModel(f);
				List<?> rows = query(element, new String[] { foreignKey(modelClass) + " = ?", String.valueOf(id) },
						null, false);
				Collection c = (Collection) f.get(model);
				if (c == null) {
					c = Set.class.isAssignableFrom(t) ? new HashSet() : new ArrayList();
					f.set(model, c);
				}
				c.clear();
				c.addAll(rows);
			} else if (i < 0 || cursor.isNull(i)) {
				if (i >= 0 && !t.isPrimitive()) {
					f.set(model, null);
				}
			} else if (isModel(t)) {
				if (eager) {
					List<?> rows = query(t, new String[] { "id = ?", cursor.getString(i) }, null, false);
					f.set(model, rows.isEmpty() ? null : rows.get(0));
				}
			} else if (t == String.class) {
				f.set(model, cursor.getString(i));
			} else if (t == int.class || t == Integer.class) {
				f.set(model, cursor.getInt(i));
			} else if (t == long.class || t == Long.class) {
				f.set(model, cursor.getLong(i));
			} else if (t == short.class || t == Short.class) {
				f.set(model, cursor.getShort(i));
			} else if (t == boolean.class || t == Boolean.class) {
				f.set(model, cursor.getInt(i) != 0);
			} else if (t == float.class || t == Float.class) {
				f.set(model, cursor.getFloat(i));
			} else if (t == double.class || t == Double.class) {
				f.set(model, cursor.getDouble(i));
			} else if (t == Date.class) {
				f.set(model, new Date(cursor.getLong(i)));
			} else if ((t == char.class || t == Character.class) && cursor.getString(i).length() > 0) {
				f.set(model, cursor.getString(i).charAt(0));
			}
		}
		return model;
	}
}
