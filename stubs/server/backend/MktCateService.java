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
		case "queryGoodsDetail": return queryGoodsDetail(in);
		case "queryGoodsEval": return queryGoodsEval(in);
		case "queryShopCategory": return queryShopCategory(in);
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

	/** One goods with its shop, one sku (code = goods id) and a one-step price ladder. */
	JsonObject queryGoodsDetail(JsonObject in) {
		JsonObject g = db.find("goods", "goodsId", str(in, "goodsId"));
		if (g == null || "0".equals(str(g, "goodsState"))) {
			JsonObject res = fail(g == null ? "商品不存在" : "商品已下架");
			JsonObject other = new JsonObject();
			other.addProperty("goodsStatus", "N");
			res.add("otherDatas", other);
			return res;
		}
		JsonObject shop = db.find("shops", "shopId", str(g, "shopId"));
		JsonObject d = new JsonObject();
		d.addProperty("goodsId", str(g, "goodsId"));
		d.addProperty("gscode", str(g, "goodsId"));
		d.addProperty("gsname", str(g, "gsName"));
		d.addProperty("shopId", str(g, "shopId"));
		d.addProperty("ssname", str(g, "shopName"));
		d.addProperty("corpId", shop == null ? "" : str(shop, "corpId"));
		d.addProperty("unitName", str(g, "unit"));
		d.addProperty("priceMin", str(g, "unitPrice"));
		d.addProperty("priceMax", str(g, "unitPrice"));
		d.addProperty("saleQuantity", str(g, "inventoryActual"));
		d.addProperty("deliveryPaywayId", shop == null || str(shop, "deliveryPaywayId").isEmpty() ? "1" : str(shop, "deliveryPaywayId"));
		com.google.gson.JsonArray skus = new com.google.gson.JsonArray();
		JsonObject sku = new JsonObject();
		sku.addProperty("skuId", str(g, "goodsId"));
		sku.addProperty("skuCode", str(g, "goodsId"));
		sku.addProperty("skuAttrName", str(g, "gsName"));
		sku.addProperty("unitPrice", str(g, "unitPrice"));
		sku.addProperty("inventoryActual", str(g, "inventoryActual"));
		sku.addProperty("priceladderMark", "0");
		skus.add(sku);
		d.add("skuList", skus);
		d.add("gsIcon", new com.google.gson.JsonArray());
		d.add("evalList", evals(str(g, "goodsId")));
		return ok(d);
	}

	com.google.gson.JsonArray evals(String goodsId) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (JsonObject e : db.findAll("goodsEvals", "goodsId", goodsId)) {
			out.add(e.deepCopy());
		}
		return out;
	}

	/** The comments left on a goods. */
	JsonObject queryGoodsEval(JsonObject in) {
		return StoreService.page(evals(need(in, "goodsId", "商品不能为空")), in, "pageSize");
	}

	/** The categories of a shop's goods: each first level with the second levels under it. */
	JsonObject queryShopCategory(JsonObject in) {
		java.util.Set<String> used = new java.util.HashSet<String>();
		for (JsonObject g : db.findAll("goods", "shopId", str(in, "shopId"))) {
			used.add(str(g, "mktCatId"));
		}
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement f : db.list("categories")) {
			com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
			for (com.google.gson.JsonElement s : f.getAsJsonObject().getAsJsonArray("children")) {
				boolean has = false;
				for (com.google.gson.JsonElement t : s.getAsJsonObject().getAsJsonArray("children")) {
					has |= used.contains(str(t.getAsJsonObject(), "mktCatId"));
				}
				if (has || used.contains(str(s.getAsJsonObject(), "mktCatId"))) {
					rows.add(category(s.getAsJsonObject()));
				}
			}
			if (rows.size() > 0) {
				JsonObject ft = new JsonObject();
				ft.add("fCategory", category(f.getAsJsonObject()));
				ft.add("rows", rows);
				out.add(ft);
			}
		}
		return ok(out);
	}

	static JsonObject category(JsonObject c) {
		JsonObject o = new JsonObject();
		o.addProperty("sdcategoryId", str(c, "mktCatId"));
		o.addProperty("cateName", str(c, "mktCatName"));
		return o;
	}
}
