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

	/**
	 * Goods whose name holds the keyword, of the category mktCatId or one under it, of brandId, with
	 * the parameter values dynamicField1..3 ("paramId_valueId" or the value id alone), a page at a
	 * time; orderby "4" most sold first, "1"/"2" price up/down, "6" newest first, else as stored.
	 */
	JsonObject searchGoods(JsonObject in) {
		String keyword = str(in, "keyword"), catCode = str(findCategory(str(in, "mktCatId")), "mktCatCode");
		String brand = str(in, "brandId");
		int page = Math.max(1, parse(str(in, "pageIndex"), 1)), per = parse(str(in, "perPage"), 10);
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (com.google.gson.JsonElement e : db.list("goods")) {
			JsonObject g = e.getAsJsonObject();
			boolean match = str(g, "gsName").contains(keyword) && !"0".equals(str(g, "goodsState"))
					&& str(findCategory(str(g, "mktCatId")), "mktCatCode").startsWith(catCode)
					&& (brand.isEmpty() || brand.equals(str(g, "brandId")));
			for (String field : new String[] { "dynamicField1", "dynamicField2", "dynamicField3" }) {
				String value = str(in, field);
				match &= value.isEmpty() || str(g, "paramBIds").contains("\"" + value.substring(value.lastIndexOf('_') + 1) + "\"");
			}
			if (match) {
				found.add(g);
			}
		}
		final String orderby = str(in, "orderby");
		final java.util.List<JsonObject> stored = new java.util.ArrayList<JsonObject>(found);
		java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				switch (orderby) {
				case "4": return Double.compare(number(b, "dealQuantity"), number(a, "dealQuantity"));
				case "1": return Double.compare(number(a, "unitPrice"), number(b, "unitPrice"));
				case "2": return Double.compare(number(b, "unitPrice"), number(a, "unitPrice"));
				case "6": return stored.indexOf(b) - stored.indexOf(a);
				default: return 0;
				}
			}
		});
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (int i = (page - 1) * per; i < found.size() && i < page * per; i++) {
			out.add(found.get(i).deepCopy());
		}
		JsonObject res = ok(out);
		res.addProperty("totalCount", found.size());
		return res;
	}

	static double number(JsonObject o, String key) {
		return CommonService.number(str(o, key), 0);
	}

	/** The category id at any level of the tree, or null. */
	JsonObject findCategory(String id) {
		java.util.List<JsonObject> level = new java.util.ArrayList<JsonObject>();
		for (com.google.gson.JsonElement e : db.list("categories")) {
			level.add(e.getAsJsonObject());
		}
		while (!level.isEmpty()) {
			java.util.List<JsonObject> next = new java.util.ArrayList<JsonObject>();
			for (JsonObject c : level) {
				if (str(c, "mktCatId").equals(id)) {
					return c;
				}
				if (c.has("children")) {
					for (com.google.gson.JsonElement child : c.getAsJsonArray("children")) {
						next.add(child.getAsJsonObject());
					}
				}
			}
			level = next;
		}
		return null;
	}

	/** The goods' parameters: each of its category's parameters with the value the goods has. */
	com.google.gson.JsonArray goodsParams(JsonObject g) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		JsonObject cat = findCategory(str(g, "mktCatId"));
		if (cat == null || !cat.has("params")) {
			return out;
		}
		for (com.google.gson.JsonElement p : cat.getAsJsonArray("params")) {
			for (com.google.gson.JsonElement v : p.getAsJsonObject().getAsJsonArray("values")) {
				if (str(g, "paramBIds").contains("\"" + str(v.getAsJsonObject(), "sysgsparamBId") + "\"")) {
					JsonObject row = new JsonObject();
					row.addProperty("paramName", str(p.getAsJsonObject(), "paramName"));
					row.addProperty("paramValue", str(v.getAsJsonObject(), "paramValue"));
					out.add(row);
				}
			}
		}
		return out;
	}

	static int parse(String s, int dflt) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/**
	 * One goods on sale (goodsStatus 1) with its shop, brand, model, parameters and one sku (code =
	 * goods id) at a single price (priceladderMark "N"); the shop's level (corpLevel) as its grade "V1".."V15".
	 */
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
		d.addProperty("goodsStatus", 1);
		d.addProperty("brandId", str(g, "brandId"));
		d.addProperty("brandname", str(db.find("brands", "brandId", str(g, "brandId")), "brandName"));
		d.addProperty("goodsModel", str(g, "goodsModel"));
		d.addProperty("dealQuantity", str(g, "dealQuantity"));
		d.addProperty("cityName", shop == null ? "" : db.areaName(str(shop, "cityId")));
		com.google.gson.JsonArray dy = goodsParams(g);
		for (com.google.gson.JsonElement p : dy) {
			p.getAsJsonObject().addProperty("seachMark", "Y");
		}
		d.add("dyParamList", dy);
		if (shop != null) {
			JsonObject corp = new JsonObject();
			corp.addProperty("corpId", str(shop, "corpId"));
			corp.addProperty("corpName", str(shop, "corpName"));
			for (String key : new String[] { "province", "city", "district" }) {
				corp.addProperty(key + "Id", str(shop, key + "Id"));
				corp.addProperty(key + "Name", db.areaName(str(shop, key + "Id")));
			}
			corp.addProperty("mainIndustry", str(shop, "mktCatName"));
			corp.addProperty("registeredCapital", str(shop, "registeredCapital"));
			corp.addProperty("corpLogo", str(shop, "shopIcon"));
			corp.addProperty("gradeName", str(shop, "corpLevel").isEmpty() ? "" : "V" + str(shop, "corpLevel"));
			d.addProperty("grade", str(corp, "gradeName"));
			d.add("corpDetail", corp);
		}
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
		sku.addProperty("skuDesc", str(g, "goodsModel").isEmpty() ? str(g, "gsName") : str(g, "goodsModel"));
		sku.addProperty("unitPrice", str(g, "unitPrice"));
		sku.addProperty("inventoryActual", str(g, "inventoryActual"));
		sku.addProperty("priceladderMark", "N");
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
