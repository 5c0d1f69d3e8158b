// Stand-in for the app's backend server: service MAS-S-COM-Common (push token, device record,
// start-up ads, permission check, area tree, channel statistics) and the version check.
package server.backend;

import com.google.gson.JsonObject;

class CommonService extends Service {

	CommonService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "pushTokenAward": return pushTokenAward(in);
		case "deviceCollect": return deviceCollect(in);
		case "queryStartUpCcialList": return queryStartUpCcialList(in);
		case "userAuthCheck": return userAuthCheck(in);
		case "queryAreaList": return queryAreaList(in);
		case "queryReasonList": return reasons("cancelReasons");
		case "queryRefundReasonList": return reasons("refundReasons");
		case "queryReturnReasonList": return reasons("returnReasons");
		case "channelStat": return channelStat(in);
		case "getSMSCode": return sendCode(in, "account", "mobileNO");
		case "getEmailCode": return sendCode(in, "email", "email");
		case "checkSMSCode": return checkCode(in, "account");
		case "checkEmailCode": return checkCode(in, "email");
		case "feedback": return feedback(in);
		case "queryCorpPorpNum": return queryCorpPorpNum(in);
		case "queryBannerList": return queryBannerList(in);
		case "searchSuggest": return searchSuggest(in);
		case "searchGS": return new MktCateService(db).searchGoods(in);
		case "queryIgtctm": return queryIgtctm(in);
		case "queryIgtctmAddressList": return queryIgtctmAddressList(in);
		case "selfPickUp": return selfPickUp(in);
		case "geocoding": return geocoding(in);
		case "searchOpsLBS": return searchOpsLBS(in);
		case "searchSupplierLBS": return searchSupplierLBS(in);
		case "queryIMCode": return queryIMCode(in);
		case "queryImIdByUserId": return queryImIdByUserId(in);
		case "queryShopByImId": return queryShopByImId(in);
		case "searchSupplier": return searchSupplier(in);
		case "searchGSMatches": return matches(in);
		case "searchSSMatches": return matches(in);
		case "searchOps": return searchOps(in);
		case "transURLtoID": return transURLtoID(in);
		default: return null;
		}
	}

	/** Hands out a new push token; the push server accepts the tokens listed in "pushTokens". */
	JsonObject pushTokenAward(JsonObject in) {
		String token = DataStore.newToken();
		JsonObject record = new JsonObject();
		record.addProperty("token", token);
		record.addProperty("createTime", System.currentTimeMillis());
		db.add("pushTokens", record);
		return ok(token);
	}

	/** Stores or updates the device record keyed by deviceUdid. */
	JsonObject deviceCollect(JsonObject in) {
		String udid = need(in, "deviceUdid", "设备标识不能为空");
		JsonObject device = db.find("devices", "deviceUdid", udid);
		if (device == null) {
			device = new JsonObject();
			db.add("devices", device);
		}
		for (String key : in.keySet()) {
			if (!key.startsWith("AR-")) {
				device.add(key, in.get(key).deepCopy());
			}
		}
		return ok(null);
	}

	JsonObject queryStartUpCcialList(JsonObject in) {
		return ok(db.list("startUpAds").deepCopy());
	}

	/**
	 * Whether the user may call serviceCode.methodCode in projectCode ("buy" or "sell"): any known
	 * user may buy, selling needs a shop.
	 */
	JsonObject userAuthCheck(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		JsonObject user = db.find("users", "userId", userId);
		if (user == null) {
			return fail("用户不存在");
		}
		if ("sell".equals(str(in, "projectCode")) && str(user, "shopId").isEmpty()) {
			return fail("您还没有开通店铺，无权进行该操作");
		}
		return ok(null);
	}

	/** A reason list of the seed (reasonId, reasonCode, reasonDesc): order cancel, refund or return. */
	JsonObject reasons(String list) {
		return ok(db.list(list).deepCopy());
	}

	/** The province / city / district tree. */
	JsonObject queryAreaList(JsonObject in) {
		return ok(db.list("areas").deepCopy());
	}

	JsonObject channelStat(JsonObject in) {
		JsonObject record = without(in, "AR-S", "AR-S-M");
		record.addProperty("time", System.currentTimeMillis());
		db.add("channelStats", record);
		return ok(null);
	}

	/** The province list under the older {"rspCode", "result"} envelope. */
	JsonObject provinceResult() {
		JsonObject out = new JsonObject();
		out.addProperty("rspCode", "0");
		out.add("result", db.list("areas").deepCopy());
		return out;
	}

	/** The latest app version in retDatas; otherDatas has the category version (mktVer) and switches from "settings". */
	JsonObject checkVer() {
		JsonObject out = ok(db.object("version").deepCopy());
		JsonObject settings = db.object("settings"), other = new JsonObject();
		for (String key : new String[] {"mktVer", "multiSelectSwitch"}) {
			if (settings.has(key)) {
				other.add(key, settings.get(key).deepCopy());
			}
		}
		out.add("otherDatas", other);
		return out;
	}

	/**
	 * Sends a new 6-digit code to the mobile number or e-mail in field (kept in "verifyCodes", where
	 * the stand-in's "inbox" is) and answers it. sceneType "1" (register), "4" (bind a mobile) and "3"
	 * for an e-mail (bind) need a target no user has; "2" (reset, verify) and "3" for a mobile (the
	 * pay password, sent to the user's own number) one a user has.
	 */
	JsonObject sendCode(JsonObject in, String field, String userKey) {
		String target = need(in, field, "mobileNO".equals(userKey) ? "手机号不能为空" : "邮箱不能为空");
		String scene = str(in, "sceneType");
		boolean known = db.find("users", userKey, target) != null
				|| "mobileNO".equals(userKey) && db.find("users", "account", target) != null;
		boolean ownTarget = "2".equals(scene) || "3".equals(scene) && "mobileNO".equals(userKey);
		if (ownTarget && !known) {
			return fail("mobileNO".equals(userKey) ? "此号码没有注册" : "此邮箱没有绑定");
		}
		if (!ownTarget && known) {
			return fail("mobileNO".equals(userKey) ? "该手机号已注册" : "该邮箱已被绑定");
		}
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		JsonObject record = new JsonObject();
		record.addProperty("target", target);
		record.addProperty("sceneType", scene);
		record.addProperty("code", code);
		record.addProperty("time", System.currentTimeMillis());
		db.add("verifyCodes", record);
		return ok(code);
	}

	/** The code is the last one sent to the target for the sceneType. */
	JsonObject checkCode(JsonObject in, String field) {
		String target = need(in, field, "账号不能为空");
		String code = need(in, "code", "验证码不能为空");
		JsonObject last = null;
		for (JsonObject record : db.findAll("verifyCodes", "target", target)) {
			if (str(record, "sceneType").equals(str(in, "sceneType"))) {
				last = record;
			}
		}
		if (last == null || !code.equals(str(last, "code"))) {
			return fail("验证码错误");
		}
		last.addProperty("checked", true);
		return ok(null);
	}

	JsonObject feedback(JsonObject in) {
		JsonObject record = new JsonObject();
		record.addProperty("userId", str(in, "userId"));
		record.addProperty("mobileNO", str(in, "mobileNO"));
		record.addProperty("content", need(in, "content", "反馈内容不能为空"));
		record.addProperty("time", System.currentTimeMillis());
		db.add("feedbacks", record);
		return ok(null);
	}

	/** Company sizes (numList) and company properties (propertyList) from the seed's "corpNums" and "corpProperties". */
	JsonObject queryCorpPorpNum(JsonObject in) {
		JsonObject out = new JsonObject();
		out.add("numList", db.list("corpNums").deepCopy());
		out.add("propertyList", db.list("corpProperties").deepCopy());
		return ok(out);
	}

	/** The home page's banners. */
	JsonObject queryBannerList(JsonObject in) {
		return ok(db.list("banners").deepCopy());
	}

	/** Goods names holding the typed keyword, each with how many goods carry it. */
	JsonObject searchSuggest(JsonObject in) {
		String keyword = need(in, "keyword", "关键字不能为空");
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("goods")) {
			String name = str(e.getAsJsonObject(), "gsName");
			if (name.contains(keyword)) {
				JsonObject word = new JsonObject();
				word.addProperty("keyword", name);
				word.addProperty("kwTotal", "1");
				word.addProperty("dataType", "0");
				out.add(word);
			}
		}
		return ok(out);
	}

	/** Integrators ("igtctms") that deliver to the given city. */
	JsonObject queryIgtctm(JsonObject in) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (JsonObject corp : db.findAll("igtctms", "cityId", need(in, "cityId", "请选择收货地址"))) {
			out.add(without(corp, "cityId", "addressList"));
		}
		return ok(out);
	}

	/** The delivery points of one integrator. */
	JsonObject queryIgtctmAddressList(JsonObject in) {
		JsonObject corp = db.find("igtctms", "igtctmCorpId", need(in, "igtctmCorpId", "请选择集成商"));
		return corp == null ? fail("集成商不存在") : ok(corp.get("addressList"));
	}

	/** The shop's self pick-up points ("pickupPoints") in the given city. */
	JsonObject selfPickUp(JsonObject in) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (JsonObject point : db.findAll("pickupPoints", "cityId", need(in, "cityId", "请选择收货地址"))) {
			if (str(in, "shopId").contains(str(point, "shopId"))) {
				out.add(without(point, "shopId"));
			}
		}
		return ok(out);
	}

	/** A user's chat id: their imId, or their login name when they have none yet. */
	static String imId(JsonObject user) {
		return str(user, "imId").isEmpty() ? str(user, "loginName") : str(user, "imId");
	}

	/** The chat id of the shop's owner, as a one-entry list. */
	JsonObject queryIMCode(JsonObject in) {
		JsonObject shop = db.find("shops", "shopId", need(in, "shopId", "店铺不存在"));
		JsonObject owner = shop == null ? null : db.find("users", "userId", str(shop, "userId"));
		if (owner == null) {
			// The app reads retDatas as a list, so a failure leaves it out rather than sending "".
			JsonObject res = fail("店铺不存在");
			res.remove("retDatas");
			return res;
		}
		JsonObject row = new JsonObject();
		row.addProperty("imId", imId(owner));
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		out.add(row);
		return ok(out);
	}

	/** The chat id of a user. */
	JsonObject queryImIdByUserId(JsonObject in) {
		JsonObject row = new JsonObject();
		row.addProperty("imId", imId(user(need(in, "userId", "用户不存在"))));
		return ok(row);
	}

	/** Whether the user with this chat id runs a shop, with its company and shop ids. */
	JsonObject queryShopByImId(JsonObject in) {
		String id = need(in, "imId", "用户不存在");
		JsonObject found = null;
		for (com.google.gson.JsonElement e : db.list("users")) {
			if (id.equalsIgnoreCase(imId(e.getAsJsonObject()))) {
				found = e.getAsJsonObject();
			}
		}
		if (found == null) {
			return fail("用户不存在");
		}
		JsonObject row = new JsonObject();
		row.addProperty("shop", !str(found, "shopId").isEmpty());
		row.addProperty("corpId", str(found, "corpId"));
		row.addProperty("shopId", str(found, "shopId"));
		return ok(row);
	}

	/** Distance in km between two positions (haversine). */
	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static double number(String s, double dflt) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** The city (of "geoCities") nearest to lat/lng, within 100 km: city, cityCode, baiduCCode. */
	JsonObject geocoding(JsonObject in) {
		double lat = number(need(in, "lat", "定位信息不能为空"), Double.NaN);
		double lng = number(need(in, "lng", "定位信息不能为空"), Double.NaN);
		if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) {
			return fail("定位信息无效");
		}
		JsonObject best = null;
		double bestKm = 100;
		for (com.google.gson.JsonElement e : db.list("geoCities")) {
			JsonObject c = e.getAsJsonObject();
			double km = distanceKm(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
			if (km <= bestKm) {
				best = c;
				bestKm = km;
			}
		}
		if (best == null) {
			return fail("无法识别当前所在城市");
		}
		return ok(without(best, "lat", "lng"));
	}

	/** cityCode, or else the city of baiduCCode; "" when neither names a city. */
	String cityOf(JsonObject in) {
		String cityCode = str(in, "cityCode");
		if (cityCode.isEmpty() && !str(in, "baiduCCode").isEmpty()) {
			cityCode = str(db.find("geoCities", "baiduCCode", str(in, "baiduCCode")), "cityCode");
		}
		return cityCode;
	}

	static com.google.gson.JsonArray page(java.util.List<JsonObject> all, JsonObject in) {
		int pageIndex = Math.max(1, (int) number(str(in, "pageIndex"), 1));
		int perPage = Math.max(1, (int) number(str(in, "perPage"), 10));
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (int i = (pageIndex - 1) * perPage; i < all.size() && i < pageIndex * perPage; i++) {
			out.add(all.get(i));
		}
		return out;
	}

	/**
	 * Business opportunities of a city (cityCode or baiduCCode), with keyword and opsType filters;
	 * orderby 5 newest first, 7 by buyer level, 3 by quote count. hasQuoted/quotedId are for shopId.
	 */
	JsonObject searchOpsLBS(JsonObject in) {
		final String cityCode = cityOf(in);
		if (cityCode.isEmpty()) {
			return fail("请选择城市");
		}
		String keyword = str(in, "keyword"), opsType = str(in, "opsType"), shopId = str(in, "shopId");
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonObject op : db.findAll("nearOps", "cityId", cityCode)) {
			if (!str(op, "opsTitle").contains(keyword) || (!opsType.isEmpty() && !opsType.equals(str(op, "opsType")))) {
				continue;
			}
			JsonObject row = without(op, "quotes", "cityId");
			row.addProperty("hasQuoted", false);
			row.addProperty("quotedId", "");
			for (com.google.gson.JsonElement q : op.getAsJsonArray("quotes")) {
				if (!shopId.isEmpty() && shopId.equals(str(q.getAsJsonObject(), "shopId"))) {
					row.addProperty("hasQuoted", true);
					row.addProperty("quotedId", str(q.getAsJsonObject(), "quotedId"));
				}
			}
			found.add(row);
		}
		sortOps(found, str(in, "orderby"));
		JsonObject res = ok(page(found, in));
		res.addProperty("errCode", "");
		res.addProperty("totalCount", found.size());
		return res;
	}

	/** Sorts business opportunities: orderby 7 by buyer level, 3 by quote count, otherwise newest first. */
	static void sortOps(java.util.List<JsonObject> ops, final String orderby) {
		java.util.Collections.sort(ops, new java.util.Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				if ("7".equals(orderby)) {
					return Double.compare(number(str(b, "buyerLevel"), 0), number(str(a, "buyerLevel"), 0));
				} else if ("3".equals(orderby)) {
					return Double.compare(number(str(b, "offCount"), 0), number(str(a, "offCount"), 0));
				}
				return str(b, "createDate").compareTo(str(a, "createDate"));
			}
		});
	}

	/**
	 * Suppliers (shops) of a city (cityCode or baiduCCode), dealing in mktCatId and brandId when
	 * given. With lat/lng each row gets its distance, distanceMatche (km; 99 or 全市 for the whole
	 * city) limits it, and orderby 7 sorts nearest first; otherwise by deal volume.
	 */
	JsonObject searchSupplierLBS(JsonObject in) {
		String cityCode = cityOf(in);
		if (cityCode.isEmpty()) {
			return fail("请选择城市");
		}
		String cat = str(in, "mktCatId"), brand = str(in, "brandId");
		final double lat = number(str(in, "lat"), Double.NaN), lng = number(str(in, "lng"), Double.NaN);
		final boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
		double limit = number(str(in, "distanceMatche"), 99);
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonObject shop : db.findAll("shops", "cityId", cityCode)) {
			if ((!cat.isEmpty() && !String.valueOf(shop.get("mktCatIds")).contains("\"" + cat + "\""))
					|| (!brand.isEmpty() && !String.valueOf(shop.get("brandIds")).contains("\"" + brand + "\""))) {
				continue;
			}
			JsonObject row = new JsonObject();
			for (String key : new String[] { "shopId", "corpId", "corpName", "corpLevel", "volume", "mktCatName" }) {
				row.addProperty(key, str(shop, key));
			}
			row.addProperty("corpLogo", str(shop, "shopIcon"));
			row.addProperty("cityName", str(db.find("geoCities", "cityCode", cityCode), "city"));
			row.addProperty("corpArea", db.areaName(str(shop, "districtId")));
			row.addProperty("lat", shop.has("lat") ? shop.get("lat").getAsDouble() : 0);
			row.addProperty("lng", shop.has("lng") ? shop.get("lng").getAsDouble() : 0);
			double km = located ? distanceKm(lat, lng, row.get("lat").getAsDouble(), row.get("lng").getAsDouble()) : -1;
			if (located && limit < 99 && km > limit) {
				continue;
			}
			row.addProperty("km", km);
			row.addProperty("distance", !located ? "0.0KM" : km < 1 ? Math.round(km * 1000) + "m"
					: String.format(java.util.Locale.US, "%.1fKM", km));
			found.add(row);
		}
		final boolean byDistance = located && "7".equals(str(in, "orderby"));
		java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				if (byDistance) {
					return Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble());
				}
				return Double.compare(number(str(b, "volume"), 0), number(str(a, "volume"), 0));
			}
		});
		for (JsonObject row : found) {
			row.remove("km");
		}
		JsonObject res = ok(page(found, in));
		res.addProperty("totalCount", found.size());
		return res;
	}

	/** Shops whose name, company or category name holds keyword, of category mktCatId and city
	 * cityCode when given, each with its city's name, a page at a time. */
	JsonObject searchSupplier(JsonObject in) {
		String key = str(in, "keyword"), cat = str(in, "mktCatId"), city = str(in, "cityCode");
		com.google.gson.JsonArray found = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("shops")) {
			JsonObject s = e.getAsJsonObject();
			if ((str(s, "shopName") + str(s, "corpName") + str(s, "mktCatName")).contains(key)
					&& (cat.isEmpty() || s.has("mktCatIds") && s.getAsJsonArray("mktCatIds").contains(new com.google.gson.JsonPrimitive(cat)))
					&& (city.isEmpty() || city.equals(str(s, "cityId")))) {
				JsonObject row = s.deepCopy();
				row.addProperty("cityName", db.areaName(str(s, "cityId")));
				found.add(row);
			}
		}
		return StoreService.page(found, in, "perPage");
	}

	/**
	 * The filters of a goods or shop search: the brands of category mktCatId (any when empty) by
	 * first letter, each with its logo as iconUrl; the parameters (mktParams) of that category, or
	 * without one of the categories of the goods whose name holds keyword; and that category.
	 */
	JsonObject matches(JsonObject in) {
		String cat = str(in, "mktCatId");
		JsonObject brands = new JsonObject();
		for (com.google.gson.JsonElement e : db.list("brands")) {
			JsonObject b = e.getAsJsonObject();
			if (cat.isEmpty() || b.getAsJsonArray("mktCatIds").contains(new com.google.gson.JsonPrimitive(cat))) {
				if (!brands.has(str(b, "letter"))) {
					brands.add(str(b, "letter"), new com.google.gson.JsonArray());
				}
				JsonObject brand = without(b, "letter", "mktCatIds");
				brand.addProperty("iconUrl", str(b, "iconId").isEmpty() ? str(b, "brandLogo") : fileUrl(str(b, "iconId")));
				brands.getAsJsonArray(str(b, "letter")).add(brand);
			}
		}
		JsonObject out = new JsonObject();
		out.add("brands", brands);
		MktCateService goods = new MktCateService(db);
		java.util.Set<String> cats = new java.util.LinkedHashSet<String>();
		if (!cat.isEmpty()) {
			cats.add(cat);
		} else {
			for (com.google.gson.JsonElement e : db.list("goods")) {
				if (str(e.getAsJsonObject(), "gsName").contains(str(in, "keyword"))) {
					cats.add(str(e.getAsJsonObject(), "mktCatId"));
				}
			}
		}
		com.google.gson.JsonArray params = new com.google.gson.JsonArray();
		for (String id : cats) {
			JsonObject c = goods.findCategory(id);
			if (c != null && c.has("params")) {
				params.addAll(c.getAsJsonArray("params").deepCopy());
			}
		}
		out.add("mktParams", params);
		for (com.google.gson.JsonElement f : db.list("categories")) {
			if (str(f.getAsJsonObject(), "mktCatId").equals(cat)) {
				out.add("maxMktCategory", without(f.getAsJsonObject(), "children"));
			}
		}
		return ok(out);
	}

	/** Business opportunities whose title or categories hold keyword, a page at a time: the stored
	 * ones and the enquiries (opsType 1) and picture sourcing requests (opsType 2) that users
	 * published and that take quotes (status 2); sorted by orderby as searchOpsLBS sorts. */
	JsonObject searchOps(JsonObject in) {
		String key = str(in, "keyword");
		com.google.gson.JsonArray all = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("nearOps")) {
			all.add(without(e.getAsJsonObject(), "quotes"));
		}
		for (com.google.gson.JsonElement e : db.list("enquiries")) {
			JsonObject r = e.getAsJsonObject();
			all.add(op(r, 1, str(r, "pricesId"), str(r, "purchaseGName"), r.has("prodInfo") ? r.getAsJsonArray("prodInfo").size() : 0));
		}
		for (com.google.gson.JsonElement e : db.list("picSources")) {
			JsonObject r = e.getAsJsonObject();
			all.add(op(r, 2, str(r, "picId"), str(db.find("categories", "mktCatId", str(r, "purchaseGc")), "mktCatName"), 1));
		}
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (com.google.gson.JsonElement e : all) {
			JsonObject o = e.getAsJsonObject();
			if (!"".equals(str(o, "opsId")) && (str(o, "opsTitle") + str(o, "cateNames")).contains(key)) {
				found.add(o);
			}
		}
		sortOps(found, str(in, "orderby"));
		JsonObject res = ok(page(found, in));
		res.addProperty("totalCount", found.size());
		return res;
	}

	/** A published enquiry or sourcing request as a search row; no id (not open to quotes) when its status is not 2. */
	JsonObject op(JsonObject r, int type, String id, String cateNames, int kinds) {
		JsonObject buyer = db.find("users", "userId", str(r, "userId"));
		String left = InquiryService.remain(str(r, "priceEnd"));
		JsonObject o = new JsonObject();
		o.addProperty("opsId", "2".equals(str(r, "status")) ? id : "");
		o.addProperty("opsType", type);
		o.addProperty("userId", str(r, "userId"));
		o.addProperty("opsTitle", str(r, "title"));
		o.addProperty("restTime", left.endsWith("天") ? left.substring(0, left.length() - 1) : "0");
		o.addProperty("offCount", str(r, "offerNumber").isEmpty() ? "0" : str(r, "offerNumber"));
		o.addProperty("shopName", corpName(buyer));
		o.addProperty("cateNames", cateNames);
		o.addProperty("buyCateCount", String.valueOf(kinds));
		o.addProperty("buyerLevel", str(db.find("shops", "userId", str(r, "userId")), "corpLevel"));
		o.addProperty("createDate", str(r, "dtcreate"));
		o.addProperty("hasQuoted", false);
		o.addProperty("quotedId", "");
		return o;
	}

	/** The shop (type 0, with its company) or goods (type 1) a mall link names: its last path part
	 * is a shop or goods id. */
	JsonObject transURLtoID(JsonObject in) {
		String url = need(in, "url", "链接不能为空");
		String id = url.substring(url.lastIndexOf('/') + 1);
		JsonObject out = new JsonObject();
		JsonObject shop = db.find("shops", "shopId", id);
		if (shop != null) {
			out.addProperty("type", 0);
			out.addProperty("id", id);
			out.addProperty("corpbas_id", str(shop, "corpId"));
			return ok(out);
		}
		if (db.find("goods", "goodsId", id) != null) {
			out.addProperty("type", 1);
			out.addProperty("id", id);
			return ok(out);
		}
		// The app reads retDatas as an object, so a failure leaves it out rather than sending "".
		JsonObject res = fail("无法识别的链接");
		res.remove("retDatas");
		return res;
	}
}
