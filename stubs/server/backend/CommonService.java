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
		case "channelStat": return channelStat(in);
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
}
