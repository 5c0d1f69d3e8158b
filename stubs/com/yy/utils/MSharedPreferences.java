/* Stand-in for the outside utility library (com.yy.utils): a named SharedPreferences file whose puts are kept at once. */
package com.yy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MSharedPreferences {
	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	public MSharedPreferences(Context context, String name, int mode) {
		prefs = context.getSharedPreferences(name, mode);
		editor = prefs.edit();
	}

	public void put(String key, String value) {
		editor.putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		editor.putBoolean(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public boolean commit() {
		return editor.commit();
	}
}
