// Stand-in for the app's backend server: service MAS-S-GS-MktCate (market categories).
package server.backend;

import com.google.gson.JsonObject;

class MktCateService extends Service {

	MktCateService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "queryMktCateAll": return queryMktCateAll(in);
		case "searchGoods": return searchGoods(in);
		default: return null;
		}
	}

	/** The whole category tree: first level with its children and grandchildren. */
	JsonObject queryMktCateAll(JsonObject in) {
		return ok(db.list("categories").deepCopy());
	}

	/** Goods whose name holds the keyword and (when given) of the category mktCatId, a page at a time. */
	JsonObject searchGoods(JsonObject in) {
		String keyword = str(in, "keyword"), cat = str(in, "mktCatId");
		int page = Math.max(1, parse(str(in, "pageIndex"), 1)), per = parse(str(in, "perPage"), 10);
		com.google.gson.JsonArray found = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("goods")) {
			JsonObject g = e.getAsJsonObject();
			if (str(g, "gsName").contains(keyword) && (cat.isEmpty() || cat.equals(str(g, "mktCatId")))) {
				found.add(g.deepCopy());
			}
		}
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (int i = (page - 1) * per; i < found.size() && i < page * per; i++) {
			out.add(found.get(i));
		}
		JsonObject res = ok(out);
		res.addProperty("totalCount", found.size());
		return res;
	}

	static int parse(String s, int dflt) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
