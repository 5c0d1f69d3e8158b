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
		case "querySuppliersGoodsList": return querySuppliersGoodsList(in);
		case "querySuppliersList": return querySuppliersList(in);
		case "queryReturnAddress": return queryReturnAddress(in);
		case "addReturnAddress": return saveReturnAddress(in, new JsonObject());
		case "updateReturnAddress": return saveReturnAddress(in, returnAddress(in));
		case "deleteReturnAddress": return deleteReturnAddress(in);
		default: return null;
		}
	}

	/** The shop with its company's basic information (e-mail, fax, size, property and introduction from its owner's company info). */
	JsonObject queryCompanyBsic(JsonObject in) {
		JsonObject shop = db.find("shops", "shopId", str(in, "shopId"));
		if (shop == null) {
			return fail("店铺不存在");
		}
		JsonObject info = shop.deepCopy();
		info.addProperty("mobile", str(shop, "tel"));
		info.addProperty("contact", str(shop, "tel"));
		info.addProperty("cityName", db.areaName(str(shop, "cityId")));
		JsonObject owner = db.find("users", "userId", str(shop, "userId"));
		info.addProperty("email", str(owner, "email"));
		info.addProperty("fax", str(owner, "corpFax"));
		info.addProperty("corpNumName", str(db.find("corpNums", "corpNumCode", str(owner, "corpNumCode")), "corpNumName"));
		info.addProperty("corpPropertyName", str(db.find("corpProperties", "corpPropertyCode", str(owner, "corpPropertyCode")), "corpPropertyName"));
		info.addProperty("corpIntro", str(owner, "corpIntroduction"));
		return ok(info);
	}

	/** The shop's goods on sale (goodsState "1" or unset), each with its parameters (goodsParam). */
	com.google.gson.JsonArray shopGoods(JsonObject in) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		MktCateService goods = new MktCateService(db);
		for (JsonObject g : db.findAll("goods", "shopId", need(in, "shopId", "店铺不能为空"))) {
			if (!"0".equals(str(g, "goodsState"))) {
				JsonObject row = g.deepCopy();
				row.add("goodsParam", goods.goodsParams(g));
				out.add(row);
			}
		}
		return out;
	}

	/**
	 * A page of the shop's goods for its all-goods tabs (name as gsname): those whose name holds
	 * goodsKey, of the shop category classId ("0" or empty: all) or one under it; orderCode "1"
	 * most sold, "3" newest, "5"/"6" price up/down, "7" most evaluated first.
	 */
	JsonObject querySuppliersGoodsList(JsonObject in) {
		String key = str(in, "goodsKey"), classId = str(in, "classId");
		MktCateService goods = new MktCateService(db);
		String classCode = "0".equals(classId) ? "" : str(goods.findCategory(classId), "mktCatCode");
		final java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (com.google.gson.JsonElement e : shopGoods(in)) {
			JsonObject g = e.getAsJsonObject();
			if (str(g, "gsName").contains(key)
					&& str(goods.findCategory(str(g, "mktCatId")), "mktCatCode").startsWith(classCode)) {
				g.add("gsname", g.remove("gsName"));
				g.addProperty("evalNumber", db.findAll("goodsEvals", "goodsId", str(g, "goodsId")).size());
				found.add(g);
			}
		}
		final String order = str(in, "orderCode");
		final java.util.List<JsonObject> stored = new java.util.ArrayList<JsonObject>(found);
		java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				switch (order) {
				case "1": return Double.compare(MktCateService.number(b, "dealQuantity"), MktCateService.number(a, "dealQuantity"));
				case "3": return stored.indexOf(b) - stored.indexOf(a);
				case "5": return Double.compare(MktCateService.number(a, "unitPrice"), MktCateService.number(b, "unitPrice"));
				case "6": return Double.compare(MktCateService.number(b, "unitPrice"), MktCateService.number(a, "unitPrice"));
				case "7": return Double.compare(MktCateService.number(b, "evalNumber"), MktCateService.number(a, "evalNumber"));
				default: return 0;
				}
			}
		});
		com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
		for (JsonObject g : found) {
			rows.add(g);
		}
		return page(rows, in, "perPage");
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

	// Return addresses of a shop: the "returnAddresses" list, one of them the default.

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
