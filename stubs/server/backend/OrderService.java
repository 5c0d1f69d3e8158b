// Stand-in for the app's backend server: service MAS-S-OMS-Order (orders and after-sale).
package server.backend;

import com.google.gson.JsonObject;

class OrderService extends Service {

	OrderService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "queryOrderList": return queryOrderList(in);
		case "queryOrderMeNum": return queryOrderMeNum(in);
		case "queryOrderStatistics": return queryOrderStatistics(in);
		case "queryChargesList": return queryChargesList(in);
		case "addPcardwithdraw": return addPcardwithdraw(in);
		case "queryPcardwithdrawList": return queryPcardwithdrawList(in);
		case "queryPcardwithdrawDetail": return queryPcardwithdrawDetail(in);
		case "queryShippingListByOrderId": return queryShippingListByOrderId(in);
		default: return null;
		}
	}

	// Orders are the "orders" list: the app's order fields (orderId, orderNo, orderState 1 unpaid,
	// 2 to ship, 3 shipped, 4 received, 5 cancelled, shopId, amountArTotal, receiptDate, refundStatus,
	// goodsReviewsState, bOrderList...) with the buyer's userId and withdrawStatus ("0" not drawn).

	/** The seller's orders when shopId is given, else the buyer's; orderState and withdrawStatus filter. */
	JsonObject queryOrderList(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String shopId = str(in, "shopId");
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonObject order : shopId.isEmpty() ? db.findAll("orders", "userId", userId) : db.findAll("orders", "shopId", shopId)) {
			String state = str(in, "orderState");
			if (!state.isEmpty() && !"0".equals(state) && !state.equals(str(order, "orderState"))) {
				continue;
			}
			if (!str(in, "withdrawStatus").isEmpty() && !str(in, "withdrawStatus").equals(str(order, "withdrawStatus"))) {
				continue;
			}
			found.add(0, order);
		}
		return ok(UserService.page(found, in));
	}

	/** Counts of the buyer's orders by state. */
	JsonObject queryOrderMeNum(JsonObject in) {
		int[] n = new int[6];
		int unestimate = 0, refund = 0;
		for (JsonObject order : db.findAll("orders", "userId", need(in, "userId", "请先登录"))) {
			int state = UserService.number(str(order, "orderState"));
			n[state >= 0 && state < 6 ? state : 0]++;
			if (state == 4 && !"Y".equals(str(order, "goodsReviewsState"))) {
				unestimate++;
			}
			if (UserService.number(str(order, "refundStatus")) > 0) {
				refund++;
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("unpaidNum", n[1]);
		out.addProperty("undeliverNum", n[2]);
		out.addProperty("unreceiveNum", n[3]);
		out.addProperty("unestimateNum", unestimate);
		out.addProperty("refundNum", refund);
		return ok(out);
	}

	/** Counts of the shop's orders by state. */
	JsonObject queryOrderStatistics(JsonObject in) {
		need(in, "userId", "请先登录");
		int[] n = new int[6];
		int refund = 0;
		for (JsonObject order : db.findAll("orders", "shopId", need(in, "shopId", "店铺不存在"))) {
			int state = UserService.number(str(order, "orderState"));
			n[state >= 0 && state < 6 ? state : 0]++;
			if (UserService.number(str(order, "refundStatus")) > 0) {
				refund++;
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("waitPayment", n[1]);
		out.addProperty("waitShipment", n[2]);
		out.addProperty("waitReceiving", n[3]);
		out.addProperty("normal", n[4]);
		out.addProperty("cancel", n[5]);
		out.addProperty("refundNum", refund);
		return ok(out);
	}

	/** The received, undrawn order shippingId of the user's shop. */
	JsonObject drawableOrder(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		JsonObject order = db.find("orders", "orderId", need(in, "shippingId", "订单不存在"));
		if (order == null || str(user, "shopId").isEmpty() || !str(user, "shopId").equals(str(order, "shopId"))) {
			throw new Fail("订单不存在");
		}
		if (!"4".equals(str(order, "orderState")) || !"0".equals(str(order, "withdrawStatus"))) {
			throw new Fail("该订单不能提现");
		}
		return order;
	}

	static String dateAfter(int days) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
		return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(calendar.getTime());
	}

	static java.math.BigDecimal amount(JsonObject order) {
		return new java.math.BigDecimal(str(order, "amountArTotal").isEmpty() ? "0" : str(order, "amountArTotal"));
	}

	/** The rate's fee on the order amount, to two places. */
	static java.math.BigDecimal charge(JsonObject order, JsonObject rate) {
		return amount(order).multiply(new java.math.BigDecimal(str(rate, "ratePercent")))
				.divide(new java.math.BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
	}

	/** The draw options of the seed's "withdrawRates" (days until paid, fee percent) for the order. */
	JsonObject queryChargesList(JsonObject in) {
		JsonObject order = drawableOrder(in);
		com.google.gson.JsonArray rates = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("withdrawRates")) {
			JsonObject rate = e.getAsJsonObject(), item = new JsonObject();
			item.addProperty("withdrawrateId", str(rate, "withdrawrateId"));
			item.addProperty("ratePercent", str(rate, "ratePercent"));
			item.addProperty("accountDate", dateAfter(UserService.number(str(rate, "days"))));
			item.addProperty("chargeAmount", charge(order, rate));
			rates.add(item);
		}
		JsonObject out = ok(rates), other = new JsonObject();
		other.addProperty("withdrawAmount", amount(order).toPlainString());
		out.add("otherDatas", other);
		return out;
	}

	/** Applies to draw the order's money at the chosen rate; the record starts "0" (in progress). */
	JsonObject addPcardwithdraw(JsonObject in) {
		JsonObject order = drawableOrder(in);
		JsonObject rate = db.find("withdrawRates", "withdrawrateId", need(in, "withdrawrateId", "请选择提现方式"));
		if (rate == null) {
			return fail("请选择提现方式");
		}
		JsonObject buyer = db.find("users", "userId", str(order, "userId"));
		JsonObject record = new JsonObject();
		record.addProperty("pcardwithdrawId", db.newId("W"));
		record.addProperty("userId", str(in, "userId"));
		record.addProperty("shopId", str(order, "shopId"));
		record.addProperty("shippingNo", str(order, "orderNo"));
		record.addProperty("corpName", str(buyer, "corpName").isEmpty() ? str(buyer, "loginName") : str(buyer, "corpName"));
		record.addProperty("shippingAmount", amount(order));
		record.addProperty("chargeAmount", charge(order, rate));
		record.addProperty("withdrawalsAmount", amount(order).subtract(charge(order, rate)));
		record.addProperty("applyAccountDate", dateAfter(UserService.number(str(rate, "days"))));
		record.addProperty("withdrawalsStatus", "0");
		db.add("pcardWithdraws", record);
		order.addProperty("withdrawStatus", "1");
		return ok(record.get("pcardwithdrawId").getAsString());
	}

	JsonObject queryPcardwithdrawList(JsonObject in) {
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonObject record : db.findAll("pcardWithdraws", "userId", need(in, "userId", "请先登录"))) {
			found.add(0, record);
		}
		return ok(UserService.page(found, in));
	}

	JsonObject queryPcardwithdrawDetail(JsonObject in) {
		JsonObject record = db.find("pcardWithdraws", "pcardwithdrawId", need(in, "pcardwithdrawId", "记录不存在"));
		if (record == null || !str(record, "userId").equals(str(in, "userId"))) {
			return fail("记录不存在");
		}
		return ok(record.deepCopy());
	}

	/** Pay state of an order's shipments (or of one shipment): paid, failed (with the reason) or still unpaid. */
	JsonObject queryShippingListByOrderId(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		java.util.List<JsonObject> orders = str(in, "orderId").isEmpty() ? db.findAll("orders", "orderId", str(in, "shippingId"))
				: db.findAll("orders", "parentOrderId", str(in, "orderId"));
		com.google.gson.JsonArray success = new com.google.gson.JsonArray(), failed = new com.google.gson.JsonArray(), processing = new com.google.gson.JsonArray();
		for (JsonObject order : orders) {
			if (!userId.equals(str(order, "userId"))) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("shippingId", str(order, "orderId"));
			row.addProperty("shippingNo", str(order, "orderNo"));
			row.addProperty("amountArTotal", str(order, "amountArTotal"));
			row.addProperty("errDesc", str(order, "payError"));
			(UserService.number(str(order, "orderState")) >= 2 ? success : str(order, "payError").isEmpty() ? processing : failed).add(row);
		}
		if (success.size() + failed.size() + processing.size() == 0) {
			return fail("订单不存在");
		}
		JsonObject out = new JsonObject();
		out.add("paySuccessList", success);
		out.add("payFailList", failed);
		out.add("processingList", processing);
		return ok(out);
	}
}
