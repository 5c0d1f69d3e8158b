// Stand-in for the app's backend server: service MAS-S-MS-User (sign-up, login, logout, user and
// company info). Users live in the store's "users" list with their password in "pwd".
package server.backend;

import com.google.gson.JsonObject;

class UserService extends Service {

	static final long IM_TOKEN_LIFE = 7L * 24 * 3600 * 1000;

	UserService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "login": return login(in);
		case "logout": return logout(in);
		case "userSignup": return userSignup(in);
		case "queryUserInfo": return queryUserInfo(in);
		case "changePwd": return changePwd(in);
		case "bindingAccount": return bindingAccount(in);
		case "changeUserInfo": return changeUserInfo(in);
		case "queryShippingAddrAll": return queryShippingAddrAll(in);
		case "addShippingAddr": return addShippingAddr(in);
		case "changeShippingAddr": return changeShippingAddr(in);
		case "delShippingAddr": return delShippingAddr(in);
		case "selectFavoritesGoods": return selectFavoritesGoods(in);
		case "selectFavoritesShops": return selectFavoritesShops(in);
		case "deleteFavorite": return deleteFavorite(in);
		case "accountPay": return accountPay(in);
		case "pCardPayByOrderId": return pCardPay(in, db.findAll("orders", "parentOrderId", need(in, "orderId", "订单不存在")));
		case "pCardPayByShippingId": return pCardPay(in, db.findAll("orders", "orderId", need(in, "shippingId", "订单不存在")));
		case "getInnerSMSCategories": return getInnerSMSCategories(in);
		case "getInnerSMSListByCate": return getInnerSMSListByCate(in);
		case "delInnersms": return delInnersms(in);
		case "delInnersmsByMtc": return delInnersmsByMtc(in);
		case "addFavorite": return addFavorite(in);
		case "isFavorite": return isFavorite(in);
		case "queryUserContact": return queryUserContact(in);
		case "setPayPwd": return setPayPwd(in);
		default: return null;
		}
	}

	/** The user whose account, login name, mobile number or e-mail is account, or null. */
	JsonObject byAccount(String account) {
		for (String key : new String[] {"account", "loginName", "mobileNO", "email"}) {
			JsonObject user = db.find("users", key, account);
			if (user != null) {
				return user;
			}
		}
		return null;
	}

	/** The user as the app sees it: no passwords, hasPayPwd telling whether one is set. */
	static JsonObject view(JsonObject user) {
		JsonObject out = without(user, "pwd", "payPwd");
		out.addProperty("hasPayPwd", !str(user, "payPwd").isEmpty());
		return out;
	}

	/** Checks the password, opens a session (token, IM token) and binds the device udid to the user. */
	JsonObject login(JsonObject in) {
		String account = need(in, "account", "账号不能为空");
		String pwd = need(in, "pwd", "密码不能为空");
		JsonObject user = byAccount(account);
		if (user == null || !pwd.equals(str(user, "pwd"))) {
			return fail("用户名或密码错误");
		}
		user.addProperty("token", DataStore.newToken());
		if (str(user, "imId").isEmpty()) {
			user.addProperty("imId", str(user, "loginName"));
		}
		// The IM server, when it runs, accepts only tokens it handed out.
		user.addProperty("imToken", server.StubServers.im != null
				? server.StubServers.im.issueToken(str(user, "imId")) : DataStore.newToken());
		user.addProperty("imExpiration", String.valueOf(System.currentTimeMillis() + IM_TOKEN_LIFE));
		String udid = str(in, "udid");
		if (!udid.isEmpty()) {
			JsonObject device = db.find("devices", "deviceUdid", udid);
			if (device == null) {
				device = new JsonObject();
				device.addProperty("deviceUdid", udid);
				db.add("devices", device);
			}
			device.addProperty("userId", str(user, "userId"));
		}
		return ok(view(user));
	}

	/** Unbinds the device udid from its user and ends that user's session. */
	JsonObject logout(JsonObject in) {
		JsonObject device = db.find("devices", "deviceUdid", str(in, "udid"));
		if (device != null && device.has("userId")) {
			JsonObject user = db.find("users", "userId", str(device, "userId"));
			if (user != null) {
				user.remove("token");
				user.remove("imToken");
			}
			device.remove("userId");
		}
		return ok(null);
	}

	/** memberType "1" is a person, "2" a company (with the company fields). */
	JsonObject userSignup(JsonObject in) {
		String account = need(in, "account", "手机号不能为空");
		String pwd = need(in, "pwd", "密码不能为空");
		String loginName = need(in, "loginName", "用户名不能为空");
		if (db.find("users", "account", account) != null || db.find("users", "mobileNO", account) != null) {
			return fail("该手机号已注册");
		}
		if (byAccount(loginName) != null) {
			return fail("用户名已存在");
		}
		JsonObject user = new JsonObject();
		String userId = db.newId("U");
		user.addProperty("userId", userId);
		user.addProperty("account", account);
		user.addProperty("mobileNO", account);
		user.addProperty("pwd", pwd);
		user.addProperty("loginName", loginName);
		user.addProperty("memType", str(in, "memberType"));
		for (String key : new String[] {"corpName", "iconId", "provinceId", "cityId", "districtId", "recAdds",
				"lat", "lng", "corpNumCode", "corpPropertyCode", "contact", "department", "telphone", "platform"}) {
			if (in.has(key) && !in.get(key).isJsonNull()) {
				user.add(key, in.get(key).deepCopy());
			}
		}
		if (!str(in, "iconId").isEmpty()) {
			user.addProperty("iconUrl", fileUrl(str(in, "iconId")));
		}
		if (!str(in, "corpName").isEmpty()) {
			user.addProperty("corpId", db.newId("C"));
		}
		db.add("users", user);
		return ok(userId);
	}

	/** The user's company info, with the area names of its site. */
	JsonObject queryUserInfo(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		JsonObject site = new JsonObject();
		for (String level : new String[] {"province", "city", "district"}) {
			String id = str(user, level + "Id");
			site.addProperty(level + "Id", id);
			site.addProperty(level + "Name", db.areaName(id));
		}
		JsonObject corp = new JsonObject();
		corp.addProperty("corpId", str(user, "corpId"));
		corp.addProperty("corpName", str(user, "corpName"));
		corp.addProperty("corpHomePage", str(user, "corpHomePage"));
		corp.add("corpSite", site);
		corp.addProperty("corpBusinessAddress", str(user, "recAdds"));
		corp.addProperty("corpNumCode", number(str(user, "corpNumCode")));
		corp.addProperty("corpNatureCode", number(str(user, "corpPropertyCode")));
		corp.addProperty("corpTel", str(user, "telphone"));
		corp.addProperty("corpFax", str(user, "corpFax"));
		corp.addProperty("corpEmail", str(user, "email"));
		corp.addProperty("corpIntroduction", str(user, "corpIntroduction"));
		JsonObject out = new JsonObject();
		out.add("corpInfo", corp);
		return ok(out);
	}

	static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A code sent by getSMSCode / getEmailCode to target (mobile or e-mail) is the one given. */
	boolean codeSent(String target, String code) {
		for (JsonObject record : db.findAll("verifyCodes", "target", target)) {
			if (str(record, "code").equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** New password for the user (userId, or account); SMSCode is a code sent to that account. */
	JsonObject changePwd(JsonObject in) {
		String account = need(in, "account", "账号不能为空");
		String pwd = need(in, "newpwd", "新密码不能为空");
		JsonObject user = str(in, "userId").isEmpty() ? byAccount(account) : user(str(in, "userId"));
		if (user == null) {
			return fail("此号码没有注册");
		}
		if (!codeSent(account, str(in, "SMSCode"))) {
			return fail("验证码错误");
		}
		user.addProperty("pwd", pwd);
		return ok(null);
	}

	/** Binds a new mobileNO or email, checked with the code sent to it. */
	JsonObject bindingAccount(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		String key = str(in, "mobileNO").isEmpty() ? "email" : "mobileNO";
		String target = need(in, key, "账号不能为空");
		if (!codeSent(target, need(in, "code", "验证码不能为空"))) {
			return fail("验证码错误");
		}
		JsonObject other = db.find("users", key, target);
		if (other != null && other != user) {
			return fail("mobileNO".equals(key) ? "该手机号已被绑定" : "该邮箱已被绑定");
		}
		user.addProperty(key, target);
		return ok(null);
	}

	/** Changes the given fields of the user; an iconId also sets the icon's URL. */
	JsonObject changeUserInfo(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		for (String key : new String[] {"corpName", "iconId", "provinceId", "cityId", "districtId", "recAdds",
				"contact", "department", "telphone", "corpNumCode", "corpPropertyCode"}) {
			if (in.has(key) && !in.get(key).isJsonNull()) {
				user.add(key, in.get(key).deepCopy());
			}
		}
		if (!str(in, "iconId").isEmpty()) {
			user.addProperty("iconUrl", fileUrl(str(in, "iconId")));
		}
		return ok(view(user));
	}

	/** The user's receiver addresses with their area names. */
	JsonObject queryShippingAddrAll(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (JsonObject address : db.findAll("shippingAddrs", "userId", userId)) {
			JsonObject item = without(address, "userId");
			for (String level : new String[] {"province", "city", "district"}) {
				item.addProperty(level + "Name", db.areaName(str(address, level + "Id")));
			}
			out.add(item);
		}
		return ok(out);
	}

	static final String[] ADDRESS_FIELDS = {"recName", "telPhone", "mobile", "provinceId", "cityId", "districtId", "recAdds"};

	JsonObject addShippingAddr(JsonObject in) {
		String userId = user(need(in, "userId", "请先登录")).get("userId").getAsString();
		JsonObject address = new JsonObject();
		address.addProperty("userId", userId);
		address.addProperty("receiveinfoId", db.newId("R"));
		address.addProperty("isDefault", "N");
		db.add("shippingAddrs", address);
		return saveAddress(address, in);
	}

	JsonObject changeShippingAddr(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		JsonObject address = db.find("shippingAddrs", "receiveinfoId", need(in, "receiveinfoId", "收货地址不存在"));
		if (address == null || !userId.equals(str(address, "userId"))) {
			return fail("收货地址不存在");
		}
		return saveAddress(address, in);
	}

	/** Stores the fields; the first address or isDefault "Y" makes it the only default, kept on the user too. */
	JsonObject saveAddress(JsonObject address, JsonObject in) {
		need(in, "recName", "收货人不能为空");
		need(in, "recAdds", "详细地址不能为空");
		for (String key : ADDRESS_FIELDS) {
			address.addProperty(key, str(in, key));
		}
		java.util.List<JsonObject> all = db.findAll("shippingAddrs", "userId", str(address, "userId"));
		if ("Y".equals(str(in, "isDefault")) || all.size() == 1) {
			for (JsonObject other : all) {
				other.addProperty("isDefault", "N");
			}
			address.addProperty("isDefault", "Y");
			JsonObject user = user(str(address, "userId"));
			user.addProperty("receiveinfoId", str(address, "receiveinfoId"));
			for (String key : new String[] {"recName", "recAdds", "mobile", "provinceId", "cityId", "districtId"}) {
				user.addProperty(key, str(address, key));
			}
		} else if ("N".equals(str(in, "isDefault"))) {
			address.addProperty("isDefault", "N");
		}
		return ok(without(address, "userId"));
	}

	/** The default address can not be deleted while the user has others. */
	JsonObject delShippingAddr(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		JsonObject address = db.find("shippingAddrs", "receiveinfoId", need(in, "receiveinfoId", "收货地址不存在"));
		if (address == null || !userId.equals(str(address, "userId"))) {
			return fail("收货地址不存在");
		}
		if ("Y".equals(str(address, "isDefault")) && db.findAll("shippingAddrs", "userId", userId).size() > 1) {
			return fail("请先设置其他地址为默认地址");
		}
		db.remove("shippingAddrs", address);
		if ("Y".equals(str(address, "isDefault"))) {
			user(userId).addProperty("receiveinfoId", "");
		}
		return ok(null);
	}

	/** Page pageIndex (from 1) of perPage records. */
	static com.google.gson.JsonArray page(java.util.List<JsonObject> all, JsonObject in) {
		int per = Math.max(1, number(str(in, "perPage")) == 0 ? 10 : number(str(in, "perPage")));
		int from = (Math.max(1, number(str(in, "pageIndex"))) - 1) * per;
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (int i = from; i < Math.min(all.size(), from + per); i++) {
			out.add(all.get(i));
		}
		return out;
	}

	/** The user's favourites of favoriteType ("1" goods, "2" shops) in the "favorites" list, newest first. */
	java.util.List<JsonObject> favorites(String userId, String type) {
		java.util.List<JsonObject> out = new java.util.ArrayList<JsonObject>();
		for (JsonObject favorite : db.findAll("favorites", "userId", userId)) {
			if (type.equals(str(favorite, "favoriteType"))) {
				out.add(0, favorite);
			}
		}
		return out;
	}

	JsonObject selectFavoritesGoods(JsonObject in) {
		String userId = user(need(in, "userId", "请先登录")).get("userId").getAsString();
		java.util.List<JsonObject> items = new java.util.ArrayList<JsonObject>();
		for (JsonObject favorite : favorites(userId, "1")) {
			JsonObject goods = db.find("goods", "goodsId", str(favorite, "favoriteAllId"));
			if (goods == null) {
				continue;
			}
			JsonObject shop = db.find("shops", "shopId", str(goods, "shopId"));
			JsonObject item = new JsonObject();
			item.addProperty("favoriteId", str(favorite, "favoriteId"));
			item.addProperty("goodsId", str(goods, "goodsId"));
			item.addProperty("goodsName", str(goods, "gsName"));
			item.addProperty("goodsPrice", str(goods, "unitPrice"));
			item.addProperty("goodsIconUrl", str(goods, "gsIcon"));
			item.addProperty("goodsStatus", str(goods, "goodsState").isEmpty() ? "1" : str(goods, "goodsState"));
			item.addProperty("shopsId", str(goods, "shopId"));
			item.addProperty("shopsName", str(goods, "shopName"));
			item.addProperty("cityName", db.areaName(str(shop, "cityId")));
			item.addProperty("dealNum", str(goods, "dealQuantity").isEmpty() ? "0" : str(goods, "dealQuantity"));
			item.addProperty("goodsDtcreate", str(favorite, "createDate"));
			items.add(item);
		}
		return ok(page(items, in));
	}

	JsonObject selectFavoritesShops(JsonObject in) {
		String userId = user(need(in, "userId", "请先登录")).get("userId").getAsString();
		java.util.List<JsonObject> items = new java.util.ArrayList<JsonObject>();
		for (JsonObject favorite : favorites(userId, "2")) {
			JsonObject shop = db.find("shops", "shopId", str(favorite, "favoriteAllId"));
			if (shop == null) {
				continue;
			}
			JsonObject owner = db.find("users", "userId", str(shop, "userId"));
			JsonObject item = new JsonObject();
			item.addProperty("favoriteId", str(favorite, "favoriteId"));
			item.addProperty("shopsId", str(shop, "shopId"));
			item.addProperty("shopsName", str(shop, "shopName"));
			item.addProperty("shopsIconUrl", str(shop, "shopIcon"));
			item.addProperty("corpId", str(owner, "corpId"));
			item.addProperty("cityId", str(shop, "cityId"));
			item.addProperty("cityName", db.areaName(str(shop, "cityId")));
			item.addProperty("shopStatus", MktCateService.parse(str(shop, "shopStatus"), 0) == 0 ? "Y" : "N");
			items.add(item);
		}
		return ok(page(items, in));
	}

	/** Removes the user's favourite of favoriteType on favoriteAllId. */
	JsonObject deleteFavorite(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String type = need(in, "favoriteType", "收藏类型不能为空");
		String target = need(in, "favoriteAllId", "收藏对象不能为空");
		for (JsonObject favorite : favorites(userId, type)) {
			if (target.equals(str(favorite, "favoriteAllId"))) {
				db.remove("favorites", favorite);
				return ok(null);
			}
		}
		return fail("该收藏不存在");
	}

	/** Pays the listed shipments (orders) from the account through the billing stand-in. */
	JsonObject accountPay(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		java.util.List<JsonObject> orders = Billing.orders(db, str(user, "userId"), Billing.ids(in, "shippingList", "shippingId"));
		return Billing.pay(db, user, orders, str(in, "payPwd"), "account");
	}

	/** Pays orders with the purchase card through the billing stand-in. */
	JsonObject pCardPay(JsonObject in, java.util.List<JsonObject> orders) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		java.util.List<String> ids = new java.util.ArrayList<String>();
		for (JsonObject order : orders) {
			ids.add(str(order, "orderId"));
		}
		return Billing.pay(db, user, Billing.orders(db, str(user, "userId"), ids), str(in, "password"), "pcard");
	}

	/** The user's message categories that hold messages: the newest one and how many are unread. */
	JsonObject getInnerSMSCategories(JsonObject in) {
		String userId = need(in, "userId", "用户不存在");
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("innerSmsCategories")) {
			JsonObject category = e.getAsJsonObject();
			JsonObject last = null;
			int unread = 0;
			for (JsonObject sms : db.findAll("innerSms", "mtcCode", str(category, "mtcCode"))) {
				if (!userId.equals(str(sms, "userId"))) {
					continue;
				}
				if ("0".equals(str(sms, "readStatus"))) {
					unread++;
				}
				if (last == null || str(sms, "dataTime").compareTo(str(last, "dataTime")) > 0) {
					last = sms;
				}
			}
			if (last != null) {
				JsonObject row = category.deepCopy();
				row.addProperty("lastDate", str(last, "dataTime"));
				row.addProperty("lastInnerSMS", str(last, "innersmsTitle"));
				row.addProperty("lastInnerSMSId", str(last, "innersmsId"));
				row.addProperty("unReadCount", String.valueOf(unread));
				out.add(row);
			}
		}
		return ok(out);
	}

	/** One page (pageIndex from 1) of the user's messages of a category, newest first; they count as read. */
	JsonObject getInnerSMSListByCate(JsonObject in) {
		String userId = need(in, "userId", "用户不存在");
		String mtcCode = need(in, "mtcCode", "消息类型不能为空");
		String readStatus = str(in, "readStatus");
		java.util.List<JsonObject> all = new java.util.ArrayList<JsonObject>();
		for (JsonObject sms : db.findAll("innerSms", "mtcCode", mtcCode)) {
			if (userId.equals(str(sms, "userId")) && (readStatus.isEmpty() || readStatus.equals(str(sms, "readStatus")))) {
				all.add(sms);
			}
		}
		java.util.Collections.sort(all, new java.util.Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return str(b, "dataTime").compareTo(str(a, "dataTime"));
			}
		});
		int perPage = Math.max(1, number(in, "perPage", 10));
		int from = Math.max(0, (number(in, "pageIndex", 1) - 1) * perPage);
		com.google.gson.JsonArray page = new com.google.gson.JsonArray();
		for (int i = from; i < all.size() && i < from + perPage; i++) {
			page.add(all.get(i).deepCopy());
			all.get(i).addProperty("readStatus", "1");
		}
		JsonObject out = ok(page);
		out.addProperty("totalCount", all.size());
		return out;
	}

	private static int number(JsonObject in, String key, int def) {
		try {
			return Integer.parseInt(str(in, key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Deletes one message by its id (innersmsParam). */
	JsonObject delInnersms(JsonObject in) {
		JsonObject sms = db.find("innerSms", "innersmsId", need(in, "innersmsParam", "消息不存在"));
		if (sms == null) {
			return fail("消息不存在");
		}
		db.remove("innerSms", sms);
		return ok(null);
	}

	/** Deletes all of the user's messages of one category (its code comes as mtcId). */
	JsonObject delInnersmsByMtc(JsonObject in) {
		String userId = need(in, "userId", "用户不存在");
		java.util.List<JsonObject> found = db.findAll("innerSms", "mtcCode", need(in, "mtcId", "消息类型不能为空"));
		int removed = 0;
		for (JsonObject sms : found) {
			if (userId.equals(str(sms, "userId"))) {
				db.remove("innerSms", sms);
				removed++;
			}
		}
		return removed == 0 ? fail("没有可删除的消息") : ok(null);
	}

	/** Adds favoriteAllId to the user's favourites of favoriteType ("1" goods, "2" shops). */
	JsonObject addFavorite(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String type = need(in, "favoriteType", "收藏类型不能为空");
		String target = need(in, "favoriteAllId", "收藏对象不能为空");
		for (JsonObject favorite : favorites(userId, type)) {
			if (target.equals(str(favorite, "favoriteAllId"))) {
				return fail("已收藏");
			}
		}
		JsonObject favorite = new JsonObject();
		favorite.addProperty("favoriteId", db.newId("FV"));
		favorite.addProperty("userId", userId);
		favorite.addProperty("favoriteType", type);
		favorite.addProperty("favoriteAllId", target);
		favorite.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
		db.add("favorites", favorite);
		return ok(null);
	}

	/** "1" when favoriteAllId is among the user's favourites of favoriteType, else "0". */
	JsonObject isFavorite(JsonObject in) {
		String target = str(in, "favoriteAllId");
		for (JsonObject favorite : favorites(str(in, "userId"), str(in, "favoriteType"))) {
			if (target.equals(str(favorite, "favoriteAllId"))) {
				return ok("1");
			}
		}
		return ok("0");
	}

	/** The user's contact details. */
	JsonObject queryUserContact(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		JsonObject out = new JsonObject();
		out.addProperty("contactName", str(user, "recName"));
		out.addProperty("mobile", str(user, "mobileNO"));
		out.addProperty("email", str(user, "email"));
		return ok(out);
	}

	/** Sets (or replaces) the user's payment password. */
	JsonObject setPayPwd(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		String pwd = need(in, "payPwd", "请输入支付密码");
		user.addProperty("payPwd", pwd);
		return ok(null);
	}
}
