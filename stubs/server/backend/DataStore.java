// Stand-in for the app's backend server: its in-memory data, loaded from seed.json (a classpath
// resource beside this class). Each top-level name of the seed is a list of records or a settings
// object; services read and change the records in place.
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataStore {

	private JsonObject root;
	private long nextId = 10000;

	public DataStore() {
		reset();
	}

	/** Drops all changes and loads the seed again. */
	public synchronized void reset() {
		InputStream in = DataStore.class.getResourceAsStream("seed.json");
		if (in == null) {
			throw new IllegalStateException("server/backend/seed.json not on the classpath");
		}
		root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		try {
			in.close();
		} catch (Exception ignore) {
		}
	}

	public synchronized JsonObject root() {
		return root;
	}

	/** The list named name, made empty when the seed has none. */
	public synchronized JsonArray list(String name) {
		if (!root.has(name) || !root.get(name).isJsonArray()) {
			root.add(name, new JsonArray());
		}
		return root.getAsJsonArray(name);
	}

	/** The settings object named name, made empty when the seed has none. */
	public synchronized JsonObject object(String name) {
		if (!root.has(name) || !root.get(name).isJsonObject()) {
			root.add(name, new JsonObject());
		}
		return root.getAsJsonObject(name);
	}

	/** The first record of list whose key has value (compared as text), or null. */
	public synchronized JsonObject find(String list, String key, String value) {
		List<JsonObject> all = findAll(list, key, value);
		return all.isEmpty() ? null : all.get(0);
	}

	public synchronized List<JsonObject> findAll(String list, String key, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : list(list)) {
			if (e.isJsonObject() && value != null && value.equals(text(e.getAsJsonObject(), key))) {
				found.add(e.getAsJsonObject());
			}
		}
		return found;
	}

	public synchronized void add(String list, JsonObject record) {
		list(list).add(record);
	}

	public synchronized boolean remove(String list, JsonObject record) {
		return list(list).remove(record);
	}

	/** A new id not used before in this run: prefix followed by a number. */
	public synchronized String newId(String prefix) {
		return prefix + (nextId++);
	}

	public static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** The value of key as text; "" when absent or null. */
	public static String text(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** Name of a province, city or district id from the "areas" tree; "" when unknown. */
	public synchronized String areaName(String id) {
		for (JsonElement p : list("areas")) {
			JsonObject province = p.getAsJsonObject();
			if (text(province, "provinceId").equals(id)) {
				return text(province, "provinceName");
			}
			for (JsonElement c : province.getAsJsonArray("cityList")) {
				JsonObject city = c.getAsJsonObject();
				if (text(city, "cityId").equals(id)) {
					return text(city, "cityName");
				}
				for (JsonElement d : city.getAsJsonArray("districtList")) {
					if (text(d.getAsJsonObject(), "districtId").equals(id)) {
						return text(d.getAsJsonObject(), "districtName");
					}
				}
			}
		}
		return "";
	}
}
