// Stand-in for the outside push client library com.yy.push: the push client's stored settings (its token, the push
// server's address and port), kept in the SharedPreferences file of the given name.
package com.yy.push.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
	private final SharedPreferences prefs;

	public SharedPreferenceManager(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getToken() {
		return prefs.getString("token", "");
	}

	public void setToken(String token) {
		prefs.edit().putString("token", token).commit();
	}

	public String getServerAddress() {
		return prefs.getString("address", "");
	}

	public void setServerAddress(String address) {
		prefs.edit().putString("address", address).commit();
	}

	public int getServerPort() {
		return prefs.getInt("port", 0);
	}

	public void setServerPort(int port) {
		prefs.edit().putInt("port", port).commit();
	}
}
