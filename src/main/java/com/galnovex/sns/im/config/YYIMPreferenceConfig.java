/*
 * Typed get and set wrappers over one private SharedPreferences file, reached through the eager
 * singleton. Each call looks the file up again through the context that YYIMChat.init stored. init
 * therefore has to run before any read or write.
 */
package com.galnovex.sns.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovex.sns.im.core.YYIMChat;

/**
 * IM 的键值配置，保存在应用的 SharedPreferences 中
 */
public class YYIMPreferenceConfig {

	private static final String PREFERENCE_NAME = "yyim_preference";

	private static YYIMPreferenceConfig instance = new YYIMPreferenceConfig();

	private YYIMPreferenceConfig() {
	}

	public static YYIMPreferenceConfig getInstance() {
		return instance;
	}

	private SharedPreferences getPreferences() {
		// getAppContext returns null until YYIMChat.init has run, and this call would then throw a
		// NullPointerException.
		return YYIMChat.getInstance().getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public void setString(String key, String value) {
		// commit writes synchronously and blocks the caller until the value is stored; every
		// setter and remove below does the same.
		getPreferences().edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public void setBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public void setInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	public void setLong(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}

	public void remove(String key) {
		getPreferences().edit().remove(key).commit();
	}
}
