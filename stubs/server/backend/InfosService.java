// Stand-in for the app's backend server: service MAS-S-IS-INFOS (information messages).
package server.backend;

import com.google.gson.JsonObject;

class InfosService extends Service {

	InfosService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "getFocus": return infos(db.list("infos").deepCopy());
		case "queryISAll": return queryISAll(in);
		case "queryISCateAll": return infos(db.list("infoColumns").deepCopy());
		case "addFavorite": return addFavorite(in);
		case "judgeFavorite": return judgeFavorite(in);
		default: return null;
		}
	}

	/** This service's answers also carry "success" ("true"/"false"), which its callers read. */
	static JsonObject infos(Object data) {
		JsonObject res = ok(data);
		res.addProperty("success", "true");
		return res;
	}

	/** The information of column columnId (or columnCode), newest first, a page at a time. */
	JsonObject queryISAll(JsonObject in) {
		String column = str(in, "columnId").isEmpty() ? str(in, "columnCode") : str(in, "columnId");
		java.util.List<JsonObject> found = column.isEmpty() ? null : db.findAll("infos", "columnCode", column);
		com.google.gson.JsonArray list = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("infos")) {
			if (found == null || found.contains(e.getAsJsonObject())) {
				list.add(e.deepCopy());
			}
		}
		JsonObject res = StoreService.page(list, in, "perPage");
		res.addProperty("success", "true");
		return res;
	}

	/** Adds the information typePK to the user's favourites of type. */
	JsonObject addFavorite(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String target = need(in, "typePK", "收藏对象不能为空");
		if ("1".equals(judged(userId, target, str(in, "type")))) {
			return fail("已收藏");
		}
		JsonObject favorite = new JsonObject();
		favorite.addProperty("favoriteId", db.newId("FV"));
		favorite.addProperty("userId", userId);
		favorite.addProperty("favoriteType", str(in, "type"));
		favorite.addProperty("favoriteAllId", target);
		db.add("favorites", favorite);
		return infos(null);
	}

	/** "1" when the user keeps the information typePK among favourites of type, else "0". */
	JsonObject judgeFavorite(JsonObject in) {
		return infos(judged(need(in, "userId", "请先登录"), str(in, "typePK"), str(in, "type")));
	}

	String judged(String userId, String target, String type) {
		for (JsonObject favorite : db.findAll("favorites", "favoriteAllId", target)) {
			if (userId.equals(str(favorite, "userId")) && type.equals(str(favorite, "favoriteType"))) {
				return "1";
			}
		}
		return "0";
	}
}
