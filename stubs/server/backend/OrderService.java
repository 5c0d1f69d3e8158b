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
		case "queryOrderDetail": return queryOrderDetail(in);
		case "cancelOrder": return cancelOrder(in);
		case "confirmCancelOrder": return confirmCancelOrder(in);
		case "confirmReceiving": return confirmReceiving(in);
		case "updateConfirmReceivables": return updateConfirmReceivables(in);
		case "delayReceiving": return delayReceiving(in);
		case "deleteOrder": return deleteOrder(in);
		case "remindSendGoods": return remindSendGoods(in);
		case "updatePrepareGoodsMaterial": return updatePrepareGoodsMaterial(in);
		case "updateOrderDeliver": return updateOrderDeliver(in);
		case "updateOrderPrice": return updateOrderPrice(in);
		case "queryDeliveryModeList": return queryDeliveryModeList(in);
		case "queryLogisticsCompanyList": return queryLogisticsCompanyList(in);
		case "trackLogistics": return trackLogistics(in);
		case "queryOrderEval": return queryOrderEval(in);
		case "evalOrder": return evalOrder(in);
		case "queryEvallabel": return queryEvallabel(in);
		case "evalGoods": return evalGoods(in);
		case "queryGoodEval": return queryGoodEval(in);
		case "saveAdditionalEvalGoods": return saveAdditionalEvalGoods(in);
		case "applyRefund": return applyRefund(in);
		case "updateRefund": return updateRefund(in);
		case "queryServiceByOrderId": return queryServiceByOrderId(in);
		case "queryRefundFormDetail": return queryRefundFormDetail(in);
		case "queryRefundFormDetailByShipping": return queryRefundFormDetailByShipping(in);
		case "queryServiceByPk": return queryServiceByPk(in);
		case "cancelRefundByPK": return cancelRefundByPK(in);
		case "agreeRefundByPkRefundForm": return agreeRefundByPkRefundForm(in);
		case "refuseRefundByRefundForm": return refuseRefundByRefundForm(in);
		case "queryAftersalesList": return queryAftersalesList(in);
		case "queryServiceList": return queryServiceList(in);
		case "saveReturnform": return saveReturnform(in);
		case "updateReturnform": return updateReturnform(in);
		case "queryCanReturnFreight": return queryCanReturnFreight(in);
		case "queryReturnform": return queryReturnform(in);
		case "queryReturnFormDetail": return queryReturnFormDetail(in);
		case "cancelReturnform": return cancelReturnform(in);
		case "updateMeReturnform": return updateMeReturnform(in);
		case "agreeReturnGoods": return agreeReturnGoods(in);
		case "loadReturnAddress": return loadReturnAddress(in);
		case "updateReturnLgtcorp": return updateReturnLgtcorp(in);
		case "returnTrackLogistics": return trackLogistics(in);
		case "refuseeReturnByRefundForm": return refuse(in, "0", "10");
		case "refuseReceiptReturn": return refuse(in, "2", "4");
		case "agreeReturnThenRefund": return agreeReturnThenRefund(in);
		case "noReturnDirectRefund": return noReturnDirectRefund(in);
		case "noReturnLineRefund": return noReturnLineRefund(in);
		case "rechargeThenRefund": return rechargeThenRefund(in);
		case "queryRefundMsg": return queryAftersalesMsg(in, "refundmsgId");
		case "queryReturnMsg": return queryAftersalesMsg(in, "returnmsgId");
		case "deliverRefundMsg": return deliverAftersalesMsg(in, "refundmsgId");
		case "deliverReturnMsg": return deliverAftersalesMsg(in, "returnmsgId");
		default: return null;
		}
	}

	// Orders are the "orders" list: the app's order fields (orderId, orderNo, orderState 0 unpaid,
	// 2 to ship, 3 shipped, 4 received, 5 cancelling, -1 closed, shopId, amountArTotal, postage, receiveAdressVO, receiptDate, refundStatus,
	// goodsReviewsState, bOrderList...) with the buyer's userId and withdrawStatus ("0" not drawn).

	/** The seller's orders when shopId is given, else the buyer's; orderState and withdrawStatus filter. */
	JsonObject queryOrderList(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String shopId = str(in, "shopId");
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonObject order : shopId.isEmpty() ? db.findAll("orders", "userId", userId) : db.findAll("orders", "shopId", shopId)) {
			String state = str(in, "orderState");
			if (!state.isEmpty() && !state.equals(str(order, "orderState"))) {
				continue;
			}
			if (!str(in, "withdrawStatus").isEmpty() && !str(in, "withdrawStatus").equals(str(order, "withdrawStatus"))) {
				continue;
			}
			if (!str(in, "key").isEmpty() && !matches(order, str(in, "key"))) {
				continue;
			}
			found.add(0, order);
		}
		return ok(UserService.page(found, in));
	}

	/** Whether the search key is in the order number, the shop name or a goods name of the order. */
	static boolean matches(JsonObject order, String key) {
		String text = str(order, "orderNo") + " " + str(order, "shopName");
		for (com.google.gson.JsonElement e : order.has("bOrderList") ? order.getAsJsonArray("bOrderList") : new com.google.gson.JsonArray()) {
			text += " " + str(e.getAsJsonObject(), "gsName");
		}
		return text.contains(key);
	}

	/** Counts of the buyer's orders by state. */
	JsonObject queryOrderMeNum(JsonObject in) {
		int[] n = new int[6];
		int unestimate = 0, refund = 0;
		for (JsonObject order : db.findAll("orders", "userId", need(in, "userId", "请先登录"))) {
			int state = UserService.number(str(order, "orderState"));
			if (state >= 0 && state < 6) {
				n[state]++;
			}
			if (state == 4 && !"Y".equals(str(order, "goodsReviewsState"))) {
				unestimate++;
			}
			if (UserService.number(str(order, "refundStatus")) > 0) {
				refund++;
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("unpaidNum", n[0]);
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
			if (state >= 0 && state < 6) {
				n[state]++;
			}
			if (UserService.number(str(order, "refundStatus")) > 0) {
				refund++;
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("waitPayment", n[0]);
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
		record.addProperty("corpName", corpName(buyer));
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

	// Orders, delivery, evaluation and refunds. An order's state follows what the
	// app posts: 0 unpaid, 2 paid (to ship), 3 shipped, 4 received, 5 cancelling, -1 closed. Refund forms are the
	// "refunds" list (refundStatus 0 waiting for the seller, 2 refunded, -1 closed, -2 refused).

	/** The order orderId (or orderNo), or Fail. */
	JsonObject order(JsonObject in) {
		JsonObject order = db.find("orders", "orderId", str(in, "orderId"));
		if (order == null) {
			order = db.find("orders", "orderNo", str(in, "orderNo"));
		}
		if (order == null) {
			throw new Fail("订单不存在");
		}
		return order;
	}

	/** The order, which must be in one of the states (comma-separated). */
	JsonObject order(JsonObject in, String states, String message) {
		JsonObject order = order(in);
		if (!java.util.Arrays.asList(states.split(",")).contains(str(order, "orderState"))) {
			throw new Fail(message);
		}
		return order;
	}

	static void setState(JsonObject order, int state) {
		order.addProperty("orderState", state);
		order.addProperty("state", state);
	}

	JsonObject queryOrderDetail(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in);
		JsonObject out = order.deepCopy();
		out.addProperty("OrderId", str(order, "orderId"));
		out.addProperty("isEvaluate", "Y".equals(str(order, "goodsReviewsState")));
		JsonObject way = db.find("deliveryWays", "deliveryWayId", str(order, "deliveryWayId"));
		out.addProperty("deliveryName", way == null ? "" : str(way, "name"));
		if (way != null && way.has("pickUpTimeList")) {
			out.add("pickUpTimeList", way.get("pickUpTimeList"));
		}
		// the delivery point and invoice the checkout sent, under the names the detail reads
		JsonObject logistics = order.has("logisticsVO") && order.get("logisticsVO").isJsonObject() ? order.getAsJsonObject("logisticsVO") : new JsonObject();
		for (String key : new String[] {"pickupName", "pickupAddress", "corpbasName", "igtsevrangeAddress"}) {
			out.addProperty(key, str(logistics, key));
		}
		for (com.google.gson.JsonElement c : db.list("igtctms")) {
			for (com.google.gson.JsonElement a : c.getAsJsonObject().getAsJsonArray("addressList")) {
				JsonObject point = a.getAsJsonObject();
				if (!str(logistics, "igtsevrangeId").isEmpty() && str(point, "igtsevrangeId").equals(str(logistics, "igtsevrangeId"))) {
					out.addProperty("igtProvinceName", str(point, "provinceName"));
					out.addProperty("igtCityName", str(point, "cityName"));
					out.addProperty("igtDistrictName", str(point, "districtName"));
					out.addProperty("igtsevrangePhone", str(point, "igtctmPhone"));
				}
			}
		}
		JsonObject invoice = order.has("invoiceVO") && order.get("invoiceVO").isJsonObject() ? order.getAsJsonObject("invoiceVO") : new JsonObject();
		out.addProperty("invoiceTitle", str(invoice, "title"));
		out.addProperty("invoiceType", UserService.number(str(invoice, "type")));
		out.addProperty("taxpayerNo", str(db.find("vatInvoices", "id", str(invoice, "invoiceId")), "taxpayerNo"));
		java.math.BigDecimal goods = java.math.BigDecimal.ZERO;
		for (com.google.gson.JsonElement e : out.getAsJsonArray("bOrderList")) {
			returnState(e.getAsJsonObject(), null);
			// the line's amount as it stands now (the app shows this one)
			if (!e.getAsJsonObject().has("subAmountArNew")) {
				e.getAsJsonObject().add("subAmountArNew", e.getAsJsonObject().get("subAmountAr"));
			}
			goods = goods.add(new java.math.BigDecimal(str(e.getAsJsonObject(), "subAmountArNew")));
		}
		// the goods amount is the lines' sum; the screen counts total - postage - goods as discount
		out.addProperty("gsAmount", goods.doubleValue());
		// the receiver from the address the checkout sent
		JsonObject address = order.getAsJsonObject("receiveAdressVO");
		out.addProperty("recName", str(address, "receiveName"));
		out.addProperty("recPhone", str(address, "mobile").isEmpty() ? str(address, "telephone") : str(address, "mobile"));
		out.addProperty("recAddress", db.areaName(str(address, "provinceId")) + db.areaName(str(address, "cityId"))
				+ db.areaName(str(address, "districtId")) + str(address, "receiveAdress"));
		return ok(out);
	}

	JsonObject cancelOrder(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "0,2", "订单不能取消");
		// an unpaid order closes at once; a paid one waits for the seller to confirm
		setState(order, "0".equals(str(order, "orderState")) ? -1 : 5);
		order.addProperty("canReasonCode", str(in, "canReasonCode"));
		order.addProperty("canReason", str(in, "canReason"));
		return ok(null);
	}

	/** The seller agrees to the buyer's cancel request. */
	JsonObject confirmCancelOrder(JsonObject in) {
		setState(order(in, "5", "订单不能取消"), -1);
		return ok(null);
	}

	JsonObject confirmReceiving(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "3", "订单未发货");
		setState(order, 4);
		order.addProperty("receiptDate", dateAfter(0));
		return ok(null);
	}

	/** The seller confirms the money came in: an unpaid order becomes paid, a delivered cash one received. */
	JsonObject updateConfirmReceivables(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "0,3", "订单状态已改变");
		setState(order, "0".equals(str(order, "orderState")) ? 2 : 4);
		return ok(null);
	}

	JsonObject delayReceiving(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "3", "订单未发货");
		if (UserService.number(str(order, "delayTimes")) > 0) {
			return fail("您已提交过延期收货");
		}
		order.addProperty("delayTimes", UserService.number(str(order, "delayTimes")) + 1);
		order.addProperty("receiptDate", need(in, "delayDateStr", "请选择延期时间"));
		return ok(null);
	}

	JsonObject deleteOrder(JsonObject in) {
		db.remove("orders", order(in, "4,-1", "订单不能删除"));
		return ok(null);
	}

	JsonObject remindSendGoods(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = db.find("orders", "orderId", str(in, "shippingId"));
		if (order == null || !"2".equals(str(order, "orderState"))) {
			return fail("订单不能提醒发货");
		}
		order.addProperty("remindTimes", UserService.number(str(order, "remindTimes")) + 1);
		return ok(null);
	}

	JsonObject updatePrepareGoodsMaterial(JsonObject in) {
		need(in, "userId", "请先登录");
		order(in, "2", "订单状态已改变").addProperty("prepareGoods", "Y");
		return ok(null);
	}

	/** Ships a paid order; third-party logistics needs a company and a waybill number. */
	JsonObject updateOrderDeliver(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "2", "订单不能发货");
		if ("1".equals(str(in, "deliveryModeCode"))) {
			need(in, "logisticsCompanyName", "请选择物流公司");
			need(in, "wayBillNo", "请输入运单号");
		}
		setState(order, 3);
		order.addProperty("logisticsType", 1);
		order.addProperty("lgtcorpName", str(in, "logisticsCompanyName"));
		order.addProperty("logisticsNo", str(in, "wayBillNo"));
		order.addProperty("deliverDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
		return ok(null);
	}

	/** The seller changes the prices of an unpaid order: its total and, per item, amount and freight. */
	JsonObject updateOrderPrice(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "0", "订单不能修改价格");
		order.addProperty("amountArTotal", Double.parseDouble(need(in, "totalAmount", "请输入价格")));
		if (!str(in, "freight").isEmpty()) {
			order.addProperty("postage", Double.parseDouble(str(in, "freight")));
		}
		// Per item (goodsList entries: subItemId, subAmountAr, subFreight).
		for (com.google.gson.JsonElement g : in.has("goodsList") && in.get("goodsList").isJsonArray() ? in.getAsJsonArray("goodsList") : new com.google.gson.JsonArray()) {
			JsonObject line = g.getAsJsonObject(), item = itemIn(order, str(line, "subItemId"));
			if (item != null) {
				for (String key : new String[] { "subAmountAr", "subFreight" }) {
					if (!str(line, key).isEmpty()) {
						item.addProperty(key, Double.parseDouble(str(line, key)));
					}
				}
			}
		}
		return ok(null);
	}

	JsonObject queryDeliveryModeList(JsonObject in) {
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("deliveryWays")) {
			JsonObject way = e.getAsJsonObject(), row = new JsonObject();
			row.addProperty("deliveryWayId", str(way, "deliveryWayId"));
			row.addProperty("dlvrwayCode", str(way, "code"));
			row.addProperty("dlvrwayName", str(way, "name"));
			out.add(row);
		}
		return ok(out);
	}

	JsonObject queryLogisticsCompanyList(JsonObject in) {
		return ok(db.list("logisticsCompanies").deepCopy());
	}

	/** The tracking of a shipped order (or of a return by its returnNo): company, waybill and the steps. */
	JsonObject trackLogistics(JsonObject in) {
		JsonObject source = db.find("returns", "returnFormNo", str(in, "returnNo"));
		if (source == null) {
			source = order(in);
		}
		if (str(source, "logisticsNo").isEmpty() && str(source, "lgtcorpName").isEmpty()) {
			return fail("暂无物流信息");
		}
		JsonObject row = new JsonObject();
		row.addProperty("lgtcorpName", str(source, "lgtcorpName"));
		row.addProperty("logisticsNo", str(source, "logisticsNo"));
		row.addProperty("modifyTime", str(source, "deliverDate"));
		com.google.gson.JsonArray steps = new com.google.gson.JsonArray();
		JsonObject step = new JsonObject();
		step.addProperty("time", str(source, "deliverDate"));
		step.addProperty("ftime", str(source, "deliverDate"));
		step.addProperty("context", (source.has("returnFormNo") ? "买家已退货，" : "卖家已发货，") + str(source, "lgtcorpName") + " " + str(source, "logisticsNo"));
		steps.add(step);
		row.addProperty("trackInfo", steps.toString());
		com.google.gson.JsonArray list = new com.google.gson.JsonArray();
		list.add(row);
		JsonObject out = new JsonObject();
		out.add("logisticsList", list);
		return ok(out);
	}

	/** The order's scores and its goods with their evaluation state (0 none, 1 evaluated, 2 added to). */
	JsonObject queryOrderEval(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in);
		JsonObject out = new JsonObject();
		out.addProperty("packagingScore", UserService.number(str(order, "packScore")));
		out.addProperty("serviceScore", UserService.number(str(order, "serviceScore")));
		out.addProperty("speedScore", UserService.number(str(order, "speedScore")));
		com.google.gson.JsonArray skus = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : order.getAsJsonArray("bOrderList")) {
			JsonObject item = e.getAsJsonObject(), row = new JsonObject();
			// the app reads -1 not rated, 0 rated once, 1 added to; the store keeps 0, 1, 2
			row.addProperty("evalStatus", UserService.number(str(item, "evalStatus")) - 1);
			row.addProperty("goodsId", str(item, "goodsCode"));
			row.addProperty("goodsToEvalId", str(item, "subItemId"));
			row.addProperty("gsName", str(item, "gsName"));
			row.addProperty("gsPic", str(item, "gsPic"));
			row.addProperty("itemId", str(item, "subItemId"));
			row.addProperty("skuDesc", str(item, "skuDesc"));
			row.addProperty("skuId", str(item, "skuCode"));
			skus.add(row);
		}
		out.add("skuList", skus);
		return ok(out);
	}

	static JsonObject business(boolean done) {
		JsonObject out = new JsonObject();
		out.addProperty("businessRs", done);
		return ok(out);
	}

	JsonObject evalOrder(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject order = order(in, "4", "订单未完成");
		for (String key : new String[] { "packScore", "serviceScore", "speedScore" }) {
			order.addProperty(key, UserService.number(need(in, key, "请评分")));
		}
		order.addProperty("goodsReviewsState", "Y");
		return business(true);
	}

	JsonObject queryEvallabel(JsonObject in) {
		return ok(db.list("evalLabels").deepCopy());
	}

	/** The order item goodsToEvalId of order orderId, or Fail. */
	JsonObject orderItem(JsonObject in) {
		for (com.google.gson.JsonElement e : order(in, "4", "订单未完成").getAsJsonArray("bOrderList")) {
			if (str(e.getAsJsonObject(), "subItemId").equals(str(in, "goodsToEvalId"))) {
				return e.getAsJsonObject();
			}
		}
		throw new Fail("商品不存在");
	}

	JsonObject evalGoods(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		JsonObject item = orderItem(in);
		if (UserService.number(str(item, "evalStatus")) > 0) {
			return business(false);
		}
		JsonObject eval = new JsonObject();
		eval.addProperty("goodsEvalId", db.newId("E"));
		eval.addProperty("userId", userId);
		eval.addProperty("orderId", str(in, "orderId"));
		eval.addProperty("goodsId", str(in, "goodsId"));
		eval.addProperty("skuId", str(item, "skuCode"));
		eval.addProperty("evalScore", str(in, "evaScore"));
		eval.addProperty("evalContent", need(in, "evaContent", "请输入评价内容"));
		eval.addProperty("evalLabelIds", str(in, "evalLabelIds"));
		eval.addProperty("evalDate", dateAfter(0));
		com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
		for (String id : str(in, "picId").split(",")) {
			if (!fileUrl(id).isEmpty()) {
				pics.add(fileUrl(id));
			}
		}
		eval.add("evalPicList", pics);
		db.add("goodsEvals", eval);
		item.addProperty("evalStatus", 1);
		return business(true);
	}

	/** The user's evaluation of skuId. */
	JsonObject queryGoodEval(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		for (JsonObject eval : db.findAll("goodsEvals", "skuId", str(in, "skuId"))) {
			if (userId.equals(str(eval, "userId"))) {
				return ok(eval.deepCopy());
			}
		}
		return fail("评价不存在");
	}

	JsonObject saveAdditionalEvalGoods(JsonObject in) {
		JsonObject eval = db.find("goodsEvals", "goodsEvalId", need(in, "goodsEvalId", "评价不存在"));
		if (eval == null || !str(eval, "userId").equals(str(in, "userId"))) {
			return fail("评价不存在");
		}
		eval.addProperty("addEvalContent", need(in, "evaContent", "请输入评价内容"));
		for (JsonObject order : db.findAll("orders", "orderId", str(eval, "orderId"))) {
			for (com.google.gson.JsonElement e : order.getAsJsonArray("bOrderList")) {
				if (str(e.getAsJsonObject(), "skuCode").equals(str(eval, "skuId"))) {
					e.getAsJsonObject().addProperty("evalStatus", 2);
				}
			}
		}
		return business(true);
	}

	/** Copies the refund fields the app posts into form; the amount refunded is the goods amount plus the fee (freight). */
	static void refundFields(JsonObject form, JsonObject in) {
		java.math.BigDecimal goods = new java.math.BigDecimal(str(in, "gsAmount").isEmpty() ? "0" : str(in, "gsAmount"));
		form.addProperty("refundAmount", goods.add(new java.math.BigDecimal(need(in, "refundfee", "请输入退款金额"))).doubleValue());
		form.addProperty("gsAmount", goods.doubleValue());
		form.addProperty("refundReason", need(in, "refundReason", "请选择退款原因"));
		form.addProperty("refundReasonCode", str(in, "refundReasonCode"));
		form.addProperty("refundDesc", str(in, "refundDesc"));
		form.addProperty("refundStatus", 0);
	}

	/** The buyer asks to refund a paid, unshipped order (or a shipped one); the form waits for the seller. */
	JsonObject applyRefund(JsonObject in) {
		if (!str(in, "returnId").isEmpty()) {
			return offlineRefund(in);
		}
		String userId = need(in, "userId", "请先登录");
		JsonObject order = order(in, "2,3", "订单不能退款");
		for (JsonObject form : db.findAll("refunds", "orderId", str(order, "orderId"))) {
			if (UserService.number(str(form, "refundStatus")) >= 0) {
				return fail("订单已申请退款");
			}
		}
		JsonObject form = new JsonObject();
		form.addProperty("refundformId", db.newId("RF"));
		form.addProperty("refundformCode", "TK" + form.get("refundformId").getAsString());
		form.addProperty("orderId", str(order, "orderId"));
		form.addProperty("orderNo", str(order, "orderNo"));
		form.addProperty("userId", userId);
		form.addProperty("shopId", str(order, "shopId"));
		form.addProperty("shopName", str(order, "shopName"));
		form.addProperty("payAmount", amount(order));
		form.addProperty("totalFreight", str(order, "postage").isEmpty() ? "0" : str(order, "postage"));
		form.addProperty("dtcreate", now());
		form.addProperty("refundMethod", str(order, "payName"));
		refundFields(form, in);
		if (amount(order).compareTo(new java.math.BigDecimal(str(form, "refundAmount"))) < 0) {
			return fail("退款金额不能大于订单金额");
		}
		com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
		for (String id : str(in, "iconId").split(",")) {
			if (!fileUrl(id).isEmpty()) {
				pics.add(fileUrl(id));
			}
		}
		form.add("returnVoucher", pics);
		db.add("refunds", form);
		order.addProperty("afterSaleType", 0);
		order.addProperty("refundStatus", 0);
		return ok(str(form, "refundformId"));
	}

	/** The seller's offline refund of the return form returnId (OffLineRefundActivity): its fields, refunded offline (90). */
	JsonObject offlineRefund(JsonObject in) {
		JsonObject form = returnForm(in, "0 4 5"), refund = new JsonObject();
		refundFields(refund, in);
		refund.remove("refundStatus");
		form.add("offlineRefund", refund);
		form.add("refundAmount", refund.get("refundAmount"));
		form.addProperty("returnStatus", "90");
		form.addProperty("refundDate", now());
		return ok(null);
	}

	JsonObject refund(String refundformId) {
		JsonObject form = db.find("refunds", "refundformId", refundformId);
		if (form == null) {
			throw new Fail("退款单不存在");
		}
		return form;
	}

	/** Sets the form's state and the order's refundStatus; a refunded order is closed. */
	void refundState(JsonObject form, int state) {
		form.addProperty("refundStatus", state);
		for (JsonObject order : db.findAll("orders", "orderId", str(form, "orderId"))) {
			order.addProperty("refundStatus", state);
			if (state == 2) {
				setState(order, -1);
			}
		}
	}

	JsonObject updateRefund(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject form = refund(need(in, "refundId", "退款单不存在"));
		refundFields(form, in);
		refundState(form, 0);
		return ok(str(form, "refundformId"));
	}

	JsonObject queryServiceByOrderId(JsonObject in) {
		String orderId = str(in, "orderId").isEmpty() ? str(in, "shippingId") : str(in, "orderId");
		java.util.List<JsonObject> forms = db.findAll("refunds", "orderId", orderId);
		return forms.isEmpty() ? fail("退款单不存在") : ok(forms.get(forms.size() - 1).deepCopy());
	}

	/** The seller's view of a refund form, under the names the seller's screen reads. */
	JsonObject queryRefundFormDetail(JsonObject in) {
		JsonObject out = refund(need(in, "refundId", "退款单不存在")).deepCopy();
		JsonObject buyer = db.find("users", "userId", str(out, "userId"));
		out.addProperty("refundformNo", str(out, "refundformCode"));
		out.addProperty("shippingId", str(out, "orderId"));
		out.addProperty("shippingNo", str(out, "orderNo"));
		out.addProperty("buyUserId", str(out, "userId"));
		out.addProperty("corpName", corpName(buyer));
		out.addProperty("freight", str(out, "totalFreight"));
		if (str(out, "submitTime").isEmpty()) {
			out.addProperty("submitTime", str(out, "dtcreate"));
		}
		return ok(out);
	}

	JsonObject queryRefundFormDetailByShipping(JsonObject in) {
		return queryServiceByOrderId(in);
	}

	JsonObject queryServiceByPk(JsonObject in) {
		JsonObject out = refund(need(in, "refundformId", "退款单不存在")).deepCopy();
		out.addProperty("freight", str(out, "totalFreight"));
		return ok(out);
	}

	JsonObject cancelRefundByPK(JsonObject in) {
		JsonObject form = refund(need(in, "refundformId", "退款单不存在"));
		if (UserService.number(str(form, "refundStatus")) != 0) {
			return fail("退款单不能撤销");
		}
		refundState(form, -1);
		return ok(null);
	}

	/** The seller of the form's shop agrees to (or refuses) a waiting refund. */
	JsonObject sellerRefund(JsonObject in, int state) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		JsonObject form = refund(need(in, "refundformId", "退款单不存在"));
		if (!str(user, "shopId").equals(str(form, "shopId"))) {
			return fail("无权处理该退款单");
		}
		if (UserService.number(str(form, "refundStatus")) != 0) {
			return fail("退款单状态已改变");
		}
		refundState(form, state);
		return ok(null);
	}

	JsonObject agreeRefundByPkRefundForm(JsonObject in) {
		return sellerRefund(in, 2);
	}

	JsonObject refuseRefundByRefundForm(JsonObject in) {
		return sellerRefund(in, -2);
	}

	/** The buyer's refund forms (or the shop's, with shopId) as after-sale rows, newest first. */
	JsonObject queryAftersalesList(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		java.util.List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
		for (JsonObject form : str(in, "shopId").isEmpty() ? db.findAll("refunds", "userId", userId) : db.findAll("refunds", "shopId", str(in, "shopId"))) {
			JsonObject row = new JsonObject();
			row.addProperty("aftersalesType", "0");
			row.addProperty("refundId", str(form, "refundformId"));
			row.addProperty("refundNo", str(form, "refundformCode"));
			row.addProperty("refundAmount", str(form, "refundAmount"));
			row.addProperty("refundStatus", str(form, "refundStatus"));
			JsonObject order = db.find("orders", "orderId", str(form, "orderId"));
			if (order != null && order.getAsJsonArray("bOrderList").size() > 0) {
				JsonObject item = order.getAsJsonArray("bOrderList").get(0).getAsJsonObject();
				row.addProperty("goodsName", str(item, "gsName"));
				row.addProperty("goodsPic", str(item, "gsPic"));
			}
			rows.add(0, row);
		}
		for (JsonObject form : str(in, "shopId").isEmpty() ? db.findAll("returns", "buyerId", userId) : db.findAll("returns", "shopsId", str(in, "shopId"))) {
			JsonObject row = new JsonObject();
			row.addProperty("aftersalesType", "1");
			for (String key : new String[] { "returnId", "returnNo", "refundAmount", "returnStatus", "goodsName", "goodsPic" }) {
				row.addProperty(key, str(form, key));
			}
			rows.add(0, row);
		}
		return ok(UserService.page(rows, in));
	}

	JsonObject queryServiceList(JsonObject in) {
		return queryAftersalesList(in);
	}

	// Goods returns: the "returns" list, one form per returned order item. returnStatus as
	// the app's screens read it: 0 waiting for the seller, 1 seller agreed (buyer to send the goods),
	// 2 sent back, 3 refund in progress, 4 seller refused the goods, 5 platform asked about the goods,
	// 9 refunded, 10 seller refused the application, 11 platform asked about it, 90 refunded offline,
	// -1 closed.

	/** The order holding order item itemId, or Fail. */
	JsonObject itemOrder(String itemId) {
		for (com.google.gson.JsonElement e : db.list("orders")) {
			if (itemIn(e.getAsJsonObject(), itemId) != null) {
				return e.getAsJsonObject();
			}
		}
		throw new Fail("商品不存在");
	}

	static JsonObject itemIn(JsonObject order, String itemId) {
		for (com.google.gson.JsonElement e : order.getAsJsonArray("bOrderList")) {
			if (str(e.getAsJsonObject(), "subItemId").equals(itemId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Sets on item its latest return form (returnId, returnStatus; -99 none) and the quantity not yet returned; skip leaves out one form. */
	void returnState(JsonObject item, JsonObject skip) {
		int left = UserService.number(str(item, "number"));
		item.addProperty("returnStatus", -99);
		for (JsonObject form : db.findAll("returns", "itemId", str(item, "subItemId"))) {
			if (form != skip && !"-1".equals(str(form, "returnStatus"))) {
				left -= UserService.number(str(form, "returnQuantity"));
			}
			item.addProperty("returnId", str(form, "returnFormId"));
			item.addProperty("returnStatus", UserService.number(str(form, "returnStatus")));
		}
		item.addProperty("canReturnNum", Math.max(left, 0));
	}

	/** The amount, freight and quantity still returnable of item itemId (the form being changed not counted). */
	JsonObject queryCanReturnFreight(JsonObject in) {
		need(in, "userId", "请先登录");
		String itemId = need(in, "itemId", "商品不存在");
		JsonObject item = itemIn(itemOrder(itemId), itemId).deepCopy();
		JsonObject editing = null;
		for (JsonObject form : db.findAll("returns", "itemId", itemId)) {
			if ("true".equals(str(in, "isModify")) && ("0".equals(str(form, "returnStatus")) || "10".equals(str(form, "returnStatus")))) {
				editing = form;
			}
		}
		returnState(item, editing);
		int number = Math.max(UserService.number(str(item, "number")), 1);
		int count = Math.min(Math.max(UserService.number(str(in, "returnNum")), 0), item.get("canReturnNum").getAsInt());
		java.math.BigDecimal each = new java.math.BigDecimal(str(item, "subAmountAr").isEmpty() ? "0" : str(item, "subAmountAr"))
				.divide(new java.math.BigDecimal(number), 2, java.math.RoundingMode.HALF_UP);
		java.math.BigDecimal freight = new java.math.BigDecimal(str(item, "subFreight").isEmpty() ? "0" : str(item, "subFreight"))
				.multiply(new java.math.BigDecimal(count)).divide(new java.math.BigDecimal(number), 2, java.math.RoundingMode.HALF_UP);
		JsonObject out = new JsonObject();
		out.addProperty("canReturnNum", item.get("canReturnNum").getAsInt());
		out.addProperty("canReturnAmount", each.multiply(new java.math.BigDecimal(count)));
		out.addProperty("canReturnFreight", freight);
		return ok(out);
	}

	/** Copies the return fields the app posts into form, checking them against what is returnable. */
	void returnFields(JsonObject form, JsonObject in, JsonObject item) {
		form.addProperty("returnReason", need(in, "returnReason", "请选择退货原因"));
		form.addProperty("returnReasonCode", str(in, "returnReasonCode"));
		form.addProperty("returnDesc", str(in, "returnDesc"));
		JsonObject left = item.deepCopy();
		returnState(left, form);
		int count = UserService.number(str(in, "returnQuantity"));
		if (count < 1 || count > left.get("canReturnNum").getAsInt()) {
			throw new Fail("退货数量不能大于" + left.get("canReturnNum").getAsInt());
		}
		form.addProperty("returnQuantity", String.valueOf(count));
		form.addProperty("gsAmount", str(in, "gsAmount"));
		form.addProperty("freight", str(in, "freight").isEmpty() ? "0" : str(in, "freight"));
		form.addProperty("refundAmount", need(in, "refundAmount", "请输入退款金额"));
		com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
		for (String id : str(in, "returnVoucher").split(",")) {
			if (!fileUrl(id).isEmpty()) {
				pics.add(fileUrl(id));
			}
		}
		form.add("returnVoucher", pics);
		form.addProperty("returnStatus", "0");
		form.addProperty("submitTime", now());
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
	}

	/** The buyer asks to return an item of a paid order; the form waits for the seller. */
	JsonObject saveReturnform(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		JsonObject order = db.find("orders", "orderId", need(in, "shippingId", "订单不存在"));
		if (order == null || !userId.equals(str(order, "userId")) || !"234".contains(str(order, "orderState"))) {
			return fail("订单不能退货");
		}
		JsonObject item = itemIn(order, str(in, "itemId"));
		if (item == null) {
			return fail("商品不存在");
		}
		for (JsonObject old : db.findAll("returns", "itemId", str(item, "subItemId"))) {
			if (!" -1 9 90 ".contains(" " + str(old, "returnStatus") + " ")) {
				return fail("该商品已申请退货");
			}
		}
		JsonObject form = new JsonObject();
		form.addProperty("returnFormId", db.newId("RT"));
		form.addProperty("returnId", str(form, "returnFormId"));
		form.addProperty("returnFormNo", "TH" + str(form, "returnFormId"));
		form.addProperty("returnNo", str(form, "returnFormNo"));
		form.addProperty("shippingId", str(order, "orderId"));
		form.addProperty("shippingNo", str(order, "orderNo"));
		form.addProperty("itemId", str(item, "subItemId"));
		form.addProperty("shopsId", str(order, "shopId"));
		form.addProperty("shopsName", str(order, "shopName"));
		form.addProperty("buyerId", userId);
		form.addProperty("buyerName", str(in, "buyerName"));
		form.addProperty("goodsName", str(item, "gsName"));
		form.addProperty("goodsPic", str(item, "gsPic"));
		form.addProperty("goodsPrice", str(item, "skuPrice"));
		form.addProperty("gsGuantity", UserService.number(str(item, "number")));
		form.addProperty("payAmount", str(item, "subAmountAr"));
		form.addProperty("totalFreight", str(order, "postage").isEmpty() ? "0" : str(order, "postage"));
		form.addProperty("paymentwayName", str(order, "payName"));
		form.addProperty("dtcreate", dateAfter(0));
		returnFields(form, in, item);
		db.add("returns", form);
		order.addProperty("afterSaleType", 1);
		return ok(str(form, "returnFormId"));
	}

	/** The form returnFormId (or returnformId, returnId), or Fail. */
	JsonObject returnForm(JsonObject in) {
		String id = str(in, "returnFormId").isEmpty() ? str(in, "returnformId").isEmpty() ? str(in, "returnId") : str(in, "returnformId") : str(in, "returnFormId");
		JsonObject form = db.find("returns", "returnFormId", id);
		if (form == null) {
			throw new Fail("退货单不存在");
		}
		return form;
	}

	/** The form, which must be in one of the states (space separated). */
	JsonObject returnForm(JsonObject in, String states) {
		JsonObject form = returnForm(in);
		if (!(" " + states + " ").contains(" " + str(form, "returnStatus") + " ")) {
			throw new Fail("退货单状态已改变");
		}
		return form;
	}

	/** The form, of the shop of the seller userId, in one of the states (null: any). */
	JsonObject sellerReturn(JsonObject in, String states) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		JsonObject form = returnForm(in);
		if (str(user, "shopId").isEmpty() || !str(user, "shopId").equals(str(form, "shopsId"))) {
			throw new Fail("无权处理该退货单");
		}
		return states == null ? form : returnForm(in, states);
	}

	/** The buyer changes a form still waiting for (or refused by) the seller. */
	JsonObject updateReturnform(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject form = returnForm(in, "0 10");
		returnFields(form, in, itemIn(itemOrder(str(form, "itemId")), str(form, "itemId")));
		return ok(str(form, "returnFormId"));
	}

	/** Where the goods of the form were paid: "0" / "1" when the shop drew the order's money, "" when not. */
	String withdrawals(JsonObject form) {
		JsonObject drawn = db.find("pcardWithdraws", "shippingNo", str(form, "shippingNo"));
		return str(drawn, "withdrawalsStatus");
	}

	/** The buyer's view of a form. */
	JsonObject queryReturnform(JsonObject in) {
		JsonObject form = returnForm(in);
		if (!str(form, "buyerId").equals(str(in, "userId"))) {
			return fail("退货单不存在");
		}
		JsonObject out = form.deepCopy();
		out.addProperty("companyAuthIs", false);
		return ok(out);
	}

	/** The seller's view of a form, under the names the seller's screen reads. */
	JsonObject queryReturnFormDetail(JsonObject in) {
		JsonObject form = sellerReturn(in, null);
		JsonObject out = form.deepCopy();
		JsonObject buyer = db.find("users", "userId", str(form, "buyerId"));
		JsonObject order = db.find("orders", "orderId", str(form, "shippingId"));
		out.addProperty("returnformId", str(form, "returnFormId"));
		out.addProperty("returnformNo", str(form, "returnFormNo"));
		out.addProperty("returnAmount", str(form, "refundAmount"));
		out.addProperty("buyUserId", str(form, "buyerId"));
		out.addProperty("shopId", str(form, "shopsId"));
		out.addProperty("corpName", corpName(buyer));
		out.addProperty("lgtCorpName", str(form, "lgtcorpName"));
		out.addProperty("lgtCorpBillNo", str(form, "logisticsNo"));
		out.addProperty("returnTime", str(form, "deliverDate"));
		out.addProperty("withdrawalsStatus", withdrawals(form));
		out.addProperty("transactionType", str(order, "transactionType"));
		return ok(out);
	}

	/** The buyer closes a form the goods of which are not on their way back. */
	JsonObject cancelReturnform(JsonObject in) {
		returnForm(in, "0 1 4 5 10 11").addProperty("returnStatus", "-1");
		return ok(null);
	}

	/** The buyer asks the platform to step in on a refused application (10) or refused goods (4). */
	JsonObject updateMeReturnform(JsonObject in) {
		JsonObject form = returnForm(in, "4 10");
		form.addProperty("returnStatus", "4".equals(str(form, "returnStatus")) ? "5" : "11");
		return ok(null);
	}

	/** The seller agrees to take the goods back, sending the address given or the shop's default return address. */
	JsonObject agreeReturnGoods(JsonObject in) {
		JsonObject form = sellerReturn(in, "0 10 11");
		JsonObject address = new JsonObject();
		if (!str(in, "returnAddress").isEmpty()) {
			address.addProperty("recipientName", need(in, "recipientName", "请输入收货人"));
			address.addProperty("returnAddress", str(in, "provinceName") + str(in, "cityName") + str(in, "districtName") + str(in, "returnAddress"));
			address.addProperty("sellerPhone", str(in, "mobile"));
			address.addProperty("sellerTel", str(in, "telPhone"));
		} else {
			JsonObject saved = null;
			for (JsonObject a : db.findAll("returnAddresses", "shopId", str(form, "shopsId"))) {
				if (saved == null || "Y".equals(str(a, "isDefault"))) {
					saved = a;
				}
			}
			if (saved == null) {
				return fail("请先设置退货地址");
			}
			address.addProperty("recipientName", str(saved, "returnName"));
			address.addProperty("returnAddress", str(saved, "provinceName") + str(saved, "cityName") + str(saved, "districtName") + str(saved, "returnAddress"));
			address.addProperty("sellerPhone", str(saved, "mobile"));
			address.addProperty("sellerTel", str(saved, "telPhone"));
		}
		form.add("sendAddress", address);
		form.addProperty("sellerDesc", str(in, "returnDesc"));
		form.addProperty("returnStatus", "1");
		return ok(null);
	}

	/** The address the seller sent for the form returnId. */
	JsonObject loadReturnAddress(JsonObject in) {
		JsonObject form = returnForm(in);
		if (!form.has("sendAddress")) {
			return fail("卖家尚未提供退货地址");
		}
		JsonObject out = form.getAsJsonObject("sendAddress").deepCopy();
		out.addProperty("returnId", str(form, "returnId"));
		return ok(out);
	}

	/** The buyer sends the goods back: company and waybill number. */
	JsonObject updateReturnLgtcorp(JsonObject in) {
		JsonObject form = returnForm(in, "1");
		form.addProperty("lgtcorpName", need(in, "lgtcorpName", "请选择物流公司"));
		form.addProperty("lgtcorpCode", str(in, "lgtcorpCode"));
		form.addProperty("logisticsNo", need(in, "lgtcorpBillNo", "请输入运单号"));
		form.addProperty("deliverDate", now());
		form.addProperty("returnStatus", "2");
		return ok(null);
	}

	/** The seller refuses the application (0 to 10) or the goods sent back (2 to 4), with a reason. */
	JsonObject refuse(JsonObject in, String state, String next) {
		JsonObject form = sellerReturn(in, state);
		form.addProperty("refuseReason", str(in, "refuseReceiveReason"));
		form.addProperty("refuseVoucherId", str(in, "refuseReceiveVoucherId"));
		form.addProperty("returnStatus", next);
		return ok(null);
	}

	/** Refunds the form: online (9) unless the shop already drew the order's money, then offline (90). */
	JsonObject refundReturn(JsonObject form, boolean online) {
		boolean drawn = !withdrawals(form).isEmpty();
		if (online && drawn) {
			return fail("订单款项已提现，请线下退款");
		}
		form.addProperty("returnStatus", drawn || !online ? "90" : "9");
		form.addProperty("refundDate", now());
		return ok(null);
	}

	JsonObject agreeReturnThenRefund(JsonObject in) {
		JsonObject form = sellerReturn(in, "2 4 5");
		return refundReturn(form, withdrawals(form).isEmpty());
	}

	JsonObject noReturnDirectRefund(JsonObject in) {
		return refundReturn(sellerReturn(in, "0"), true);
	}

	JsonObject noReturnLineRefund(JsonObject in) {
		return refundReturn(sellerReturn(in, "0 4 5"), false);
	}

	/** Page pageIndex of the messages left on a refund or return form (aftersalesId), oldest first; idKey names the message id. */
	JsonObject queryAftersalesMsg(JsonObject in, String idKey) {
		java.util.List<JsonObject> out = new java.util.ArrayList<JsonObject>();
		for (JsonObject msg : db.findAll("aftersalesMsgs", "aftersalesId", need(in, "aftersalesId", "售后单不存在"))) {
			if (msg.has(idKey)) {
				out.add(msg.deepCopy());
			}
		}
		return ok(UserService.page(out, in));
	}

	/** Leaves a message (text and uploaded pictures msgPic) on a refund or return form. */
	JsonObject deliverAftersalesMsg(JsonObject in, String idKey) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		String formId = need(in, "aftersalesId", "售后单不存在");
		if ("refundmsgId".equals(idKey)) {
			refund(formId);
		} else if (db.find("returns", "returnFormId", formId) == null) {
			return fail("退货单不存在");
		}
		JsonObject msg = new JsonObject();
		msg.addProperty(idKey, db.newId("MSG"));
		msg.addProperty("aftersalesId", formId);
		msg.addProperty("userId", str(user, "userId"));
		msg.addProperty("userName", str(in, "userName").isEmpty() ? str(user, "loginName") : str(in, "userName"));
		msg.addProperty("headPic", str(user, "headPic"));
		msg.addProperty("msgContext", need(in, "msgContext", "留言内容不能为空"));
		msg.addProperty("msgTime", now());
		com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
		for (String id : str(in, "msgPic").split(",")) {
			if (!fileUrl(id).isEmpty()) {
				pics.add(fileUrl(id));
			}
		}
		msg.add("msgPicUrl", pics);
		msg.addProperty("msgPic", pics.size() > 0 ? pics.get(0).getAsString() : "");
		db.add("aftersalesMsgs", msg);
		return ok(null);
	}

	/** After a failed refund (state 3 with refundErrCode) the seller tops up and the refund is made. */
	JsonObject rechargeThenRefund(JsonObject in) {
		JsonObject form = sellerReturn(in, "3");
		if (str(form, "refundErrCode").isEmpty()) {
			return fail("退货单状态已改变");
		}
		form.remove("refundErrCode");
		form.addProperty("returnStatus", "9");
		return ok(null);
	}
}
