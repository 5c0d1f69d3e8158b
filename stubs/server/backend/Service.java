// Stand-in for the app's backend server: base of the per-service classes (one per AR-S). A service
// answers a method (AR-S-M) with the app's envelope {"execSuccess", "execMsg", "retDatas",
// "totalCount"}.
package server.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

abstract class Service {

	/** Thrown by a method to answer execSuccess false with its message. */
	static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	static final Gson GSON = new Gson();

	final DataStore db;

	Service(DataStore db) {
		this.db = db;
	}

	/** Runs method m with the AR-WI fields in; null when this service has no method m. */
	abstract JsonObject call(String m, JsonObject in);

	/** Success carrying data (a list also sets totalCount); null data is sent as "". */
	static JsonObject ok(Object data) {
		JsonObject out = new JsonObject();
		out.addProperty("execSuccess", true);
		out.addProperty("execMsg", "执行成功");
		JsonElement element = data == null ? new JsonPrimitive("")
				: data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
		out.add("retDatas", element);
		out.addProperty("totalCount", element.isJsonArray() ? element.getAsJsonArray().size() : 0);
		return out;
	}

	static JsonObject fail(String message) {
		JsonObject out = new JsonObject();
		out.addProperty("execSuccess", false);
		out.addProperty("execMsg", message);
		out.addProperty("retDatas", "");
		out.addProperty("totalCount", 0);
		return out;
	}

	/** Names of comma-separated market category ids. */
	String categoryNames(String ids) {
		StringBuilder names = new StringBuilder();
		for (String id : ids.split(",")) {
			for (JsonElement c : db.list("categories")) {
				if (id.equals(str(c.getAsJsonObject(), "mktCatId"))) {
					names.append(names.length() > 0 ? "、" : "").append(str(c.getAsJsonObject(), "mktCatName"));
				}
			}
		}
		return names.toString();
	}

	/** The user's company name, or the login name when the user has none. */
	static String corpName(JsonObject user) {
		return str(user, "corpName").isEmpty() ? str(user, "loginName") : str(user, "corpName");
	}

	/** The field as text, "" when absent. */
	static String str(JsonObject in, String key) {
		return DataStore.text(in, key);
	}

	/** The field as text; fails with message when absent or empty. */
	static String need(JsonObject in, String key, String message) {
		String value = str(in, key).trim();
		if (value.isEmpty()) {
			throw new Fail(message);
		}
		return value;
	}

	/** A copy of record without the named keys. */
	static JsonObject without(JsonObject record, String... keys) {
		JsonObject copy = record.deepCopy();
		for (String key : keys) {
			copy.remove(key);
		}
		return copy;
	}

	/** The user with userId, or Fail. */
	JsonObject user(String userId) {
		JsonObject user = db.find("users", "userId", userId);
		if (user == null) {
			throw new Fail("用户不存在");
		}
		return user;
	}

	/** The URL of an uploaded file by its iconId, "" when unknown. */
	String fileUrl(String iconId) {
		return str(db.find("files", "iconId", iconId), "fileUrl");
	}
}
