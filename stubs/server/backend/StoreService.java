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
		case "queryReturnAddress": return queryReturnAddress(in);
		case "addReturnAddress": return saveReturnAddress(in, new JsonObject());
		case "updateReturnAddress": return saveReturnAddress(in, returnAddress(in));
		case "deleteReturnAddress": return deleteReturnAddress(in);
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

	// Return addresses of a shop (job 23): the "returnAddresses" list, one of them the default.

	/** The shop's return addresses, the default first. */
	JsonObject queryReturnAddress(JsonObject in) {
		need(in, "userId", "请先登录");
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (String first : new String[] { "Y", "N" }) {
			for (JsonObject a : db.findAll("returnAddresses", "shopId", need(in, "shopId", "店铺不存在"))) {
				if ("Y".equals(first) == "Y".equals(str(a, "isDefault"))) {
					out.add(a.deepCopy());
				}
			}
		}
		return ok(out);
	}

	/** The address returnId of the user's shop, or Fail. */
	JsonObject returnAddress(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		JsonObject a = db.find("returnAddresses", "returnId", str(in, "returnId"));
		if (a == null || !str(a, "shopId").equals(str(user, "shopId"))) {
			throw new Fail("退货地址不存在");
		}
		return a;
	}

	/** Fills address a (new when it has no returnId) from the fields; a default one takes the mark from the others. */
	JsonObject saveReturnAddress(JsonObject in, JsonObject a) {
		String shopId = str(user(need(in, "userId", "请先登录")), "shopId");
		if (shopId.isEmpty()) {
			return fail("店铺不存在");
		}
		a.addProperty("returnName", need(in, "returnName", "请输入收货人"));
		a.addProperty("mobile", need(in, "mobile", "请输入手机号码"));
		a.addProperty("telPhone", str(in, "telPhone"));
		for (String key : new String[] { "province", "city", "district" }) {
			a.addProperty(key + "Id", need(in, key + "Id", "请选择所在地区"));
			a.addProperty(key + "Name", db.areaName(str(in, key + "Id")));
		}
		a.addProperty("returnAddress", need(in, "returnAddress", "请输入详细地址"));
		boolean isDefault = "Y".equals(str(in, "isDefault")) || db.findAll("returnAddresses", "shopId", shopId).isEmpty();
		if (isDefault) {
			for (JsonObject other : db.findAll("returnAddresses", "shopId", shopId)) {
				other.addProperty("isDefault", "N");
			}
		}
		a.addProperty("isDefault", isDefault ? "Y" : "N");
		if (!a.has("returnId")) {
			a.addProperty("returnId", db.newId("RA"));
			a.addProperty("shopId", shopId);
			db.add("returnAddresses", a);
		}
		return ok(str(a, "returnId"));
	}

	JsonObject deleteReturnAddress(JsonObject in) {
		db.remove("returnAddresses", returnAddress(in));
		return ok(null);
	}
}
