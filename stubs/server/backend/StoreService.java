// Stand-in for the app's backend server: service MAS-S-SS-Store (shops).
package server.backend;

import com.google.gson.JsonObject;

class StoreService extends Service {

	StoreService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "queryCompanyBsic": return queryCompanyBsic(in);
		case "queryNewestOnGoodsList": return ok(shopGoods(in));
		case "querySuppliersGoodsList": return page(shopGoods(in), in, "pageSize");
		case "querySuppliersList": return querySuppliersList(in);
		default: return null;
		}
	}

	/** The shop with its company's basic information. */
	JsonObject queryCompanyBsic(JsonObject in) {
		JsonObject shop = db.find("shops", "shopId", str(in, "shopId"));
		if (shop == null) {
			return fail("店铺不存在");
		}
		JsonObject info = shop.deepCopy();
		info.addProperty("mobile", str(shop, "tel"));
		info.addProperty("contact", str(shop, "tel"));
		info.addProperty("cityName", db.areaName(str(shop, "cityId")));
		return ok(info);
	}

	/** The shop's goods on sale (goodsState "1" or unset). */
	com.google.gson.JsonArray shopGoods(JsonObject in) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (JsonObject g : db.findAll("goods", "shopId", need(in, "shopId", "店铺不能为空"))) {
			if (!"0".equals(str(g, "goodsState"))) {
				out.add(g.deepCopy());
			}
		}
		return out;
	}

	/** Page pageIndex (from 1) of list, sizeKey rows a page; totalCount is the whole list's size. */
	static JsonObject page(com.google.gson.JsonArray list, JsonObject in, String sizeKey) {
		int index = Math.max(1, MktCateService.parse(str(in, "pageIndex"), 1));
		int size = MktCateService.parse(str(in, sizeKey), 10);
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (int i = (index - 1) * size; i < list.size() && i < index * size; i++) {
			out.add(list.get(i));
		}
		JsonObject res = ok(out);
		res.addProperty("totalCount", list.size());
		return res;
	}

	/** Shops whose shop or company name holds keyWord, of city cityId ("0" or empty: any). */
	JsonObject querySuppliersList(JsonObject in) {
		String key = str(in, "keyWord"), city = str(in, "cityId");
		com.google.gson.JsonArray found = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("shops")) {
			JsonObject s = e.getAsJsonObject();
			if ((str(s, "shopName") + str(s, "corpName")).contains(key)
					&& (city.isEmpty() || "0".equals(city) || city.equals(str(s, "cityId")))) {
				found.add(s.deepCopy());
			}
		}
		return page(found, in, "perPage");
	}
}
