// Stand-in for the app's backend server: service MAS-S-CART-ShoppingCart (shopping cart).
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShoppingCartService extends Service {

	ShoppingCartService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "queryCartGoodsList": return queryCartGoodsList(in);
		case "queryCartGoodsNum": return queryCartGoodsNum(in);
		case "updateCheckState": return updateCheckState(in);
		case "updateCartGoods": return updateCartGoods(in);
		case "updateExpectDate": return updateExpectDate(in);
		case "deleteBatchCartGoods": return deleteBatchCartGoods(in);
		case "deleteAllInvalidGoods": return deleteAllInvalidGoods(in);
		case "queryCheckedList": return queryCheckedList(in);
		case "queryPayment": return ok(db.list("payWays"));
		case "queryDeliveryWay": return ok(db.list("deliveryWays"));
		case "queryPostage": return queryPostage(in);
		case "queryExpectdate": return queryExpectdate(in);
		case "addOrder": return addOrder(in);
		case "queryInvoiceList": return queryInvoiceList(in);
		case "addInvoice": return titleAnswer(in, false);
		case "updateInvoice": return titleAnswer(in, true);
		case "deleteInvoice": return deleteInvoice(in);
		case "queryVatInvoice": return queryVatInvoice(in);
		case "addVatInvoice": return saveVatInvoice(in, false);
		case "updateVatInvoice": return saveVatInvoice(in, true);
		case "queryOpenBank": return ok(db.list("openBanks"));
		case "addCartGoods": return addCartGoods(in);
		default: return null;
		}
	}

	// Cart lines are the "cartItems" list: {cartItemId, userId, goodsId, skuId, skuNames, num,
	// checkState, valid, expectDate}; name, price, stock and shop come from the "goods" record.

	List<JsonObject> cart(JsonObject in) {
		return db.findAll("cartItems", "userId", need(in, "userId", "请先登录"));
	}

	JsonObject goods(JsonObject item) {
		JsonObject goods = db.find("goods", "goodsId", str(item, "goodsId"));
		return goods != null ? goods : new JsonObject();
	}

	static boolean flag(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() && "true".equals(str(o, key));
	}

	static double amount(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	double price(JsonObject item) {
		return amount(str(goods(item), "unitPrice"));
	}

	/** The lines grouped shop / goods / sku as the app's cart beans read them. */
	JsonArray shopList(List<JsonObject> items) {
		Map<String, JsonObject> shops = new LinkedHashMap<String, JsonObject>();
		Map<String, JsonObject> goodsRows = new LinkedHashMap<String, JsonObject>();
		for (JsonObject item : items) {
			JsonObject goods = goods(item);
			String shopId = str(goods, "shopId");
			JsonObject shop = shops.get(shopId);
			if (shop == null) {
				shop = new JsonObject();
				shop.addProperty("shopId", shopId);
				shop.addProperty("shopName", str(goods, "shopName"));
				shop.add("goodsList", new JsonArray());
				shops.put(shopId, shop);
			}
			JsonObject row = goodsRows.get(shopId + "/" + str(item, "goodsId"));
			if (row == null) {
				row = new JsonObject();
				row.addProperty("goodsId", str(item, "goodsId"));
				row.addProperty("goodsName", str(goods, "gsName"));
				row.addProperty("goodsPic", str(goods, "gsIcon"));
				row.addProperty("goodsCode", str(item, "goodsId"));
				row.addProperty("moq", 1);
				row.addProperty("priceladderMark", "N");
				row.addProperty("taxRate", "0");
				row.add("skuList", new JsonArray());
				shop.getAsJsonArray("goodsList").add(row);
				goodsRows.put(shopId + "/" + str(item, "goodsId"), row);
			}
			row.addProperty("Valid", row.has("Valid") && row.get("Valid").getAsBoolean() || flag(item, "valid"));
			JsonObject sku = new JsonObject();
			sku.addProperty("cartItemId", str(item, "cartItemId"));
			sku.addProperty("checkState", flag(item, "checkState"));
			sku.addProperty("skuId", str(item, "skuId"));
			sku.addProperty("skuNames", str(item, "skuNames"));
			JsonArray desc = new JsonArray();
			desc.add(str(item, "skuNames"));
			sku.add("skuDesc", desc);
			sku.addProperty("inventoryActual", UserService.number(str(goods, "inventoryActual")));
			sku.addProperty("unitPrice", price(item));
			// the stored goods have one price, the tax-inclusive one (type 1); no group or agreement prices
			sku.addProperty("typePrice", 1);
			sku.addProperty("num", UserService.number(str(item, "num")));
			sku.addProperty("isValid", flag(item, "valid"));
			sku.addProperty("expectDate", str(item, "expectDate"));
			row.getAsJsonArray("skuList").add(sku);
		}
		JsonArray out = new JsonArray();
		for (JsonObject shop : shops.values()) {
			out.add(shop);
		}
		return out;
	}

	/** Sum of price times quantity over the checked, valid lines. */
	double checkedAmount(List<JsonObject> items) {
		double sum = 0;
		for (JsonObject item : checked(items)) {
			sum += price(item) * UserService.number(str(item, "num"));
		}
		return sum;
	}

	static List<JsonObject> checked(List<JsonObject> items) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject item : items) {
			if (flag(item, "checkState") && flag(item, "valid")) {
				out.add(item);
			}
		}
		return out;
	}

	JsonObject queryCartGoodsList(JsonObject in) {
		List<JsonObject> items = cart(in);
		JsonObject out = new JsonObject();
		out.add("shopList", shopList(items));
		out.addProperty("goodsAmt", checkedAmount(items));
		return ok(out);
	}

	JsonObject queryCartGoodsNum(JsonObject in) {
		int num = 0;
		for (JsonObject item : cart(in)) {
			num += UserService.number(str(item, "num"));
		}
		JsonObject out = new JsonObject();
		out.addProperty("num", num);
		return ok(out);
	}

	/** The user's line cartItemId, or Fail. */
	JsonObject line(JsonObject in, String cartItemId) {
		for (JsonObject item : cart(in)) {
			if (str(item, "cartItemId").equals(cartItemId)) {
				return item;
			}
		}
		throw new Fail("购物车商品不存在");
	}

	/** cartItemList names every line to be checked (an empty list unchecks all); the rest are unchecked. */
	JsonObject updateCheckState(JsonObject in) {
		if (!in.has("cartItemList") || !in.get("cartItemList").isJsonArray()) {
			return fail("缺少商品列表");
		}
		List<String> checkedIds = new ArrayList<String>();
		for (JsonElement e : in.getAsJsonArray("cartItemList")) {
			JsonObject change = e.getAsJsonObject();
			if (flag(change, "checkState")) {
				checkedIds.add(line(in, str(change, "cartItemId")).get("cartItemId").getAsString());
			}
		}
		for (JsonObject item : cart(in)) {
			item.addProperty("checkState", checkedIds.contains(str(item, "cartItemId")));
		}
		return ok(null);
	}

	JsonObject updateCartGoods(JsonObject in) {
		JsonObject item = line(in, need(in, "cartItemId", "购物车商品不存在"));
		int num = UserService.number(str(in, "num"));
		if (num < 1) {
			return fail("商品数量不能小于1");
		}
		if (num > UserService.number(str(goods(item), "inventoryActual"))) {
			return fail("库存不足");
		}
		item.addProperty("num", num);
		return ok(null);
	}

	JsonObject updateExpectDate(JsonObject in) {
		line(in, need(in, "cartItemId", "购物车商品不存在")).addProperty("expectDate", str(in, "expectDate"));
		return ok(null);
	}

	JsonObject deleteBatchCartGoods(JsonObject in) {
		String ids = need(in, "cartItemIds", "请选择所要删除的商品");
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				db.remove("cartItems", line(in, id.trim()));
			}
		}
		return ok(null);
	}

	JsonObject deleteAllInvalidGoods(JsonObject in) {
		for (JsonObject item : cart(in)) {
			if (!flag(item, "valid")) {
				db.remove("cartItems", item);
			}
		}
		return ok(null);
	}

	/** Freight of the delivery way per shop; "" (none chosen yet) costs nothing. */
	double freight(String deliveryWayId, int shops) {
		JsonObject way = db.find("deliveryWays", "deliveryWayId", deliveryWayId);
		return way == null ? 0 : amount(str(way, "freight")) * shops;
	}

	/** The checked lines quoted for the chosen delivery way, with the staged-payment split. */
	JsonObject queryCheckedList(JsonObject in) {
		List<JsonObject> items = checked(cart(in));
		JsonArray shops = shopList(items);
		double goodsAmt = checkedAmount(items);
		double freightAmt = freight(str(in, "deliveryWayId"), shops.size());
		double total = goodsAmt + freightAmt;
		int initial = UserService.number(str(db.object("settings"), "initialProportion"));
		JsonObject out = new JsonObject();
		out.add("shopList", shops);
		out.addProperty("goodsAmt", goodsAmt);
		out.addProperty("freightAmt", String.valueOf(freightAmt));
		out.addProperty("totalAmt", String.valueOf(total));
		out.addProperty("initialProportion", String.valueOf(initial));
		out.addProperty("finalProportion", String.valueOf(100 - initial));
		out.addProperty("initialPayAmt", String.valueOf(total * initial / 100));
		out.addProperty("finalPayAmt", String.valueOf(total - total * initial / 100));
		return ok(out);
	}

	JsonObject queryPostage(JsonObject in) {
		List<JsonObject> items = checked(cart(in));
		JsonObject out = new JsonObject();
		out.addProperty("freightAmt", freight(str(in, "deliveryWayId"), shopList(items).size()));
		return ok(out);
	}

	JsonObject queryExpectdate(JsonObject in) {
		JsonArray out = new JsonArray();
		for (JsonObject item : checked(cart(in))) {
			JsonObject row = new JsonObject();
			row.addProperty("cartItemId", str(item, "cartItemId"));
			row.addProperty("expectDate", str(item, "expectDate"));
			out.add(row);
		}
		return ok(out);
	}

	/**
	 * Turns the checked, valid lines into one unpaid order (orderState 0) per shop in "orders",
	 * all under one parentOrderId, and takes those lines out of the cart.
	 */
	JsonObject addOrder(JsonObject in) {
		JsonObject user = user(need(in, "userId", "请先登录"));
		if (!in.has("receiveAdressVO") || !in.get("receiveAdressVO").isJsonObject()) {
			return fail("请选择收货地址");
		}
		JsonObject payWay = db.find("payWays", "payWayId", need(in, "payWayId", "请选择支付方式"));
		JsonObject way = db.find("deliveryWays", "deliveryWayId", need(in, "deliveryWayId", "请选择配送方式"));
		if (payWay == null || way == null) {
			return fail("支付方式或配送方式无效");
		}
		List<JsonObject> items = checked(cart(in));
		if (items.isEmpty()) {
			return fail("购物车中没有选中的商品");
		}
		String parentId = db.newId("PO");
		JsonArray shippings = new JsonArray();
		JsonArray memos = in.has("memoList") && in.get("memoList").isJsonArray() ? in.getAsJsonArray("memoList") : new JsonArray();
		for (JsonElement e : shopList(items)) {
			JsonObject shop = e.getAsJsonObject();
			JsonObject order = new JsonObject();
			String orderId = db.newId("O");
			JsonObject seller = db.find("shops", "shopId", str(shop, "shopId"));
			order.addProperty("orderId", orderId);
			order.addProperty("orderNo", db.newId("DD"));
			order.addProperty("parentOrderId", parentId);
			order.addProperty("orderState", 0);
			order.addProperty("state", 1);
			order.addProperty("userId", str(user, "userId"));
			order.addProperty("shopId", str(shop, "shopId"));
			order.addProperty("shopName", str(shop, "shopName"));
			order.addProperty("corpName", str(seller, "corpName"));
			order.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
			order.addProperty("payWayId", str(payWay, "payWayId"));
			order.addProperty("payName", str(payWay, "name"));
			// -1: no card payment under way (0 would be one the card service is still processing)
			order.addProperty("pCardPaymentStatus", -1);
			order.addProperty("deliveryWayId", str(way, "deliveryWayId"));
			order.add("receiveAdressVO", in.get("receiveAdressVO"));
			order.add("invoiceVO", in.get("invoiceVO"));
			order.add("logisticsVO", in.get("logisticsVO"));
			// the buyer's message to this shop: memoList holds one per shop, in the order of the checked list
			int shopIndex = shippings.size();
			order.addProperty("msgtobuyer", shopIndex < memos.size() && !memos.get(shopIndex).isJsonNull() ? memos.get(shopIndex).getAsString() : "");
			order.addProperty("withdrawStatus", "0");
			order.addProperty("refundStatus", -1);
			order.addProperty("goodsReviewsState", "N");
			JsonArray lines = new JsonArray();
			double total = amount(str(way, "freight"));
			order.addProperty("postage", total);
			for (JsonElement g : shop.getAsJsonArray("goodsList")) {
				for (JsonElement k : g.getAsJsonObject().getAsJsonArray("skuList")) {
					JsonObject sku = k.getAsJsonObject();
					double sub = sku.get("unitPrice").getAsDouble() * sku.get("num").getAsInt();
					JsonObject line = new JsonObject();
					line.addProperty("subItemId", db.newId("OI"));
					line.addProperty("gsName", str(g.getAsJsonObject(), "goodsName"));
					line.addProperty("gsPic", str(g.getAsJsonObject(), "goodsPic"));
					line.addProperty("goodsCode", str(g.getAsJsonObject(), "goodsId"));
					line.addProperty("skuCode", str(sku, "skuId"));
					line.addProperty("skuDesc", str(sku, "skuNames"));
					line.addProperty("taxRate", str(g.getAsJsonObject(), "taxRate"));
					line.addProperty("number", sku.get("num").getAsInt());
					line.addProperty("skuPrice", sku.get("unitPrice").getAsDouble());
					line.addProperty("subAmountAr", sub);
					line.addProperty("skuTotal", sub);
					lines.add(line);
					total += sub;
				}
			}
			order.add("bOrderList", lines);
			order.addProperty("amountArTotal", total);
			if ("分阶段付款".equals(str(payWay, "name"))) {
				// the staged split as the detail shows it, at the proportion in force when ordered
				int initial = UserService.number(str(db.object("settings"), "initialProportion"));
				order.addProperty("initialProportion", initial + "%");
				order.addProperty("finalProportion", (100 - initial) + "%");
				order.addProperty("initialPayAmt", String.format(java.util.Locale.US, "%.2f", total * initial / 100));
				order.addProperty("finalPayAmt", String.format(java.util.Locale.US, "%.2f", total - total * initial / 100));
			}
			db.add("orders", order);
			JsonObject shipping = new JsonObject();
			shipping.addProperty("shopId", str(shop, "shopId"));
			shipping.addProperty("shippingId", orderId);
			shipping.addProperty("shippingNo", str(order, "orderNo"));
			shipping.addProperty("totalAmount", total);
			shipping.addProperty("availableBalance", str(user, "availableBalance"));
			shippings.add(shipping);
		}
		for (JsonObject item : items) {
			db.remove("cartItems", item);
		}
		JsonObject out = new JsonObject();
		out.addProperty("orderId", parentId);
		out.add("shippingList", shippings);
		return ok(out);
	}

	// Invoice titles are the "invoices" list {id, userId, title, type "1", isModify, isDelete};
	// the value-added invoice is the user's record in "vatInvoices".

	JsonObject queryInvoiceList(JsonObject in) {
		JsonArray out = new JsonArray();
		for (JsonObject invoice : db.findAll("invoices", "userId", need(in, "userId", "请先登录"))) {
			out.add(without(invoice, "userId"));
		}
		return ok(out);
	}

	JsonObject invoice(JsonObject in) {
		String id = need(in, "invoiceId", "发票不存在");
		for (JsonObject invoice : db.findAll("invoices", "userId", need(in, "userId", "请先登录"))) {
			if (str(invoice, "id").equals(id)) {
				return invoice;
			}
		}
		throw new Fail("发票不存在");
	}

	/**
	 * Adding or renaming a title answers as the app reads it (a pay-mode list): retDatas holds the
	 * title in a one-entry list, and is an empty list on a refusal.
	 */
	JsonObject titleAnswer(JsonObject in, boolean update) {
		JsonObject out;
		try {
			out = update ? updateInvoice(in) : addInvoice(in);
		} catch (Fail e) {
			out = fail(e.getMessage());
		}
		JsonArray list = new JsonArray();
		if (out.get("retDatas").isJsonObject()) {
			list.add(out.get("retDatas"));
		}
		out.add("retDatas", list);
		return out;
	}

	JsonObject addInvoice(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String title = need(in, "title", "发票抬头不能为空");
		for (JsonObject invoice : db.findAll("invoices", "userId", userId)) {
			if (str(invoice, "title").equals(title)) {
				return fail("发票抬头不能重复");
			}
		}
		JsonObject invoice = new JsonObject();
		invoice.addProperty("id", db.newId("IV"));
		invoice.addProperty("userId", userId);
		invoice.addProperty("title", title);
		invoice.addProperty("type", "1");
		invoice.addProperty("isModify", "1");
		invoice.addProperty("isDelete", "1");
		db.add("invoices", invoice);
		return ok(without(invoice, "userId"));
	}

	JsonObject updateInvoice(JsonObject in) {
		JsonObject invoice = invoice(in);
		invoice.addProperty("title", need(in, "title", "发票抬头不能为空"));
		return ok(without(invoice, "userId"));
	}

	JsonObject deleteInvoice(JsonObject in) {
		db.remove("invoices", invoice(in));
		return ok(null);
	}

	JsonObject queryVatInvoice(JsonObject in) {
		JsonObject vat = db.find("vatInvoices", "userId", need(in, "userId", "请先登录"));
		return vat == null ? fail("尚未添加增值税发票") : ok(without(vat, "userId"));
	}

	JsonObject saveVatInvoice(JsonObject in, boolean update) {
		String userId = need(in, "userId", "请先登录");
		JsonObject vat = db.find("vatInvoices", "userId", userId);
		if (update ? vat == null || !str(vat, "id").equals(str(in, "invoiceId")) : vat != null) {
			return fail(update ? "发票不存在" : "增值税发票已存在");
		}
		if (vat == null) {
			vat = new JsonObject();
			vat.addProperty("id", db.newId("VAT"));
			vat.addProperty("userId", userId);
			db.add("vatInvoices", vat);
		}
		vat.addProperty("title", need(in, "title", "单位名称不能为空"));
		vat.addProperty("taxpayerNo", need(in, "taxpayerNo", "纳税人识别号不能为空"));
		vat.addProperty("regAddress", str(in, "regAddress"));
		vat.addProperty("bankAccount", str(in, "bankAccount"));
		vat.addProperty("bankBranch", str(in, "bankBranch"));
		vat.addProperty("openBankEnumCode", str(in, "openBankEnumCode"));
		vat.addProperty("openBankName", str(db.find("openBanks", "openBankEnumCode", str(in, "openBankEnumCode")), "openBankName"));
		return ok(without(vat, "userId"));
	}

	/** Adds the cartItemList lines ({goodsCode, skuCode, num}) to the cart, or adds to a line's
	 * num; with isDirect (buy now) only the added lines stay checked. */
	JsonObject addCartGoods(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		com.google.gson.JsonElement list = in.get("cartItemList");
		if (list != null && list.isJsonPrimitive()) {
			list = com.google.gson.JsonParser.parseString(list.getAsString());
		}
		if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
			return fail("请选择商品");
		}
		boolean direct = "true".equals(str(in, "isDirect"));
		if (direct) {
			for (JsonObject item : db.findAll("cartItems", "userId", userId)) {
				item.addProperty("checkState", false);
			}
		}
		for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
			JsonObject want = e.getAsJsonObject();
			JsonObject goods = db.find("goods", "goodsId", str(want, "goodsCode"));
			int num = MktCateService.parse(str(want, "num"), 0);
			if (goods == null || num <= 0) {
				return fail(goods == null ? "商品不存在" : "数量必须大于0");
			}
			JsonObject line = null;
			for (JsonObject item : db.findAll("cartItems", "userId", userId)) {
				if (str(item, "skuId").equals(str(want, "skuCode"))) {
					line = item;
				}
			}
			if (line == null) {
				line = new JsonObject();
				line.addProperty("cartItemId", db.newId("CI"));
				line.addProperty("userId", userId);
				line.addProperty("goodsId", str(goods, "goodsId"));
				line.addProperty("skuId", str(want, "skuCode"));
				line.addProperty("skuNames", "");
				line.addProperty("num", 0);
				line.addProperty("valid", true);
				line.addProperty("expectDate", "");
				db.add("cartItems", line);
			}
			line.addProperty("num", MktCateService.parse(str(line, "num"), 0) + num);
			line.addProperty("checkState", true);
		}
		return ok(null);
	}
}
