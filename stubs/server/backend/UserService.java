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
		user.addProperty("imToken", DataStore.newToken());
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
}
