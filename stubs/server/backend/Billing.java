// Stand-in for the outside payment (billing) service behind the shop's pay methods: it answers
// unpaid unless a test's own call sets the store's "billing" object {"paid": true}. Only a paid
// answer moves the orders on (orderState 0 -> 2) and is recorded in "payments".
package server.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Billing {

	static boolean paid(DataStore db) {
		JsonObject billing = db.object("billing");
		return billing.has("paid") && billing.get("paid").getAsBoolean();
	}

	/** The user's unpaid orders with these ids, or Fail. */
	static List<JsonObject> orders(DataStore db, String userId, List<String> ids) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (String id : ids) {
			JsonObject order = db.find("orders", "orderId", id);
			if (order == null || !userId.equals(Service.str(order, "userId"))) {
				throw new Service.Fail("订单不存在");
			}
			if (!"0".equals(Service.str(order, "orderState"))) {
				throw new Service.Fail("订单" + Service.str(order, "orderNo") + "不是待付款状态");
			}
			found.add(order);
		}
		if (found.isEmpty()) {
			throw new Service.Fail("订单不存在");
		}
		return found;
	}

	/** Checks the pay password, asks the billing service and records its answer on the orders. */
	static JsonObject pay(DataStore db, JsonObject user, List<JsonObject> orders, String password, String channel) {
		if (Service.str(user, "payPwd").isEmpty()) {
			return Service.fail("请先设置支付密码");
		}
		if (!Service.str(user, "payPwd").equals(password)) {
			return Service.fail("支付密码错误");
		}
		boolean paid = paid(db);
		for (JsonObject order : orders) {
			if (paid) {
				order.addProperty("orderState", 2);
				order.addProperty("state", 2);
				order.remove("payError");
				JsonObject payment = new JsonObject();
				payment.addProperty("paymentId", db.newId("PAY"));
				payment.addProperty("orderId", Service.str(order, "orderId"));
				payment.addProperty("userId", Service.str(user, "userId"));
				payment.addProperty("channel", channel);
				payment.add("amount", order.get("amountArTotal"));
				db.add("payments", payment);
			} else {
				order.addProperty("payError", "支付未完成");
			}
		}
		return paid ? Service.ok(null) : Service.fail("支付未完成");
	}

	static List<String> ids(JsonObject in, String listKey, String idKey) {
		List<String> ids = new ArrayList<String>();
		if (in.has(listKey) && in.get(listKey).isJsonArray()) {
			for (JsonElement e : in.getAsJsonArray(listKey)) {
				ids.add(Service.str(e.getAsJsonObject(), idKey));
			}
		}
		return ids;
	}
}
