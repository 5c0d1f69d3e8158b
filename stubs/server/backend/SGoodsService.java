// Stand-in for the app's backend server: service MAS-S-GS-SGoods (goods).
package server.backend;

import com.google.gson.JsonObject;

class SGoodsService extends Service {

	SGoodsService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "queryGoodsList": return queryGoodsList(in);
		case "batchShelves": return batchShelves(in);
		default: return null;
		}
	}

	/** The seller's goods in state goodsState ("1" on sale, "0" for sale; unset counts as "1"). */
	JsonObject queryGoodsList(JsonObject in) {
		JsonObject shop = db.find("shops", "userId", need(in, "sellerId", "请先登录"));
		String state = str(in, "goodsState");
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (JsonObject g : db.findAll("goods", "shopId", shop == null ? str(in, "shopId") : str(shop, "shopId"))) {
			String s = str(g, "goodsState").isEmpty() ? "1" : str(g, "goodsState");
			if (state.isEmpty() || state.equals(s)) {
				out.add(g.deepCopy());
			}
		}
		return StoreService.page(out, in, "pageSize");
	}

	/** Sets goodsStatus on each listed goods of the seller's shop; putawayRs tells it was done. */
	JsonObject batchShelves(JsonObject in) {
		JsonObject shop = db.find("shops", "userId", need(in, "sellerId", "请先登录"));
		com.google.gson.JsonElement params = in.get("goodsParams");
		if (params != null && params.isJsonPrimitive()) {
			params = com.google.gson.JsonParser.parseString(params.getAsString());
		}
		if (shop == null || params == null || !params.isJsonArray() || params.getAsJsonArray().size() == 0) {
			return fail("请选择商品");
		}
		for (com.google.gson.JsonElement e : params.getAsJsonArray()) {
			JsonObject g = db.find("goods", "goodsId", str(e.getAsJsonObject(), "goodsId"));
			if (g == null || !str(shop, "shopId").equals(str(g, "shopId"))) {
				return fail("商品不存在");
			}
			g.addProperty("goodsState", str(e.getAsJsonObject(), "goodsStatus"));
		}
		JsonObject result = new JsonObject();
		result.addProperty("putawayRs", true);
		return ok(result);
	}
}
