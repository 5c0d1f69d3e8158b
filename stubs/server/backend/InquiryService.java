// Stand-in for the app's backend server: service MAS-S-OPS-Inquiry (enquiries and quotes).
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class InquiryService extends Service {

	InquiryService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "queryInquiryList": return queryInquiryList(in);
		case "queryInquiryDetail": return queryInquiryDetail(in);
		case "favoriteinq": return favoriteinq(in);
		case "cancelFavoriteinq": return cancelFavoriteinq(in);
		case "addQuotation": return addQuotation(in);
		case "updateQuotation": return updateQuotation(in);
		case "updateInquiryCancel": return updateInquiryCancel(in);
		case "loadQuoteDetail": return loadQuoteDetail(in);
		case "queryQuoteDetail": return queryQuoteDetail(in);
		case "queryGoodsList": return queryGoodsList(in);
		default: return null;
		}
	}

	/** Days left until the date end (yyyy-MM-dd...), "已截止" when past or unreadable. */
	static String remain(String end) {
		long left = left(end);
		return left > 0 ? (left / (24L * 3600 * 1000)) + "天" : "已截止";
	}

	/** Days and hours left until the date end, "N天M小时" as the seller's enquiry detail reads it, "已截止" when past. */
	static String remainHours(String end) {
		long left = left(end);
		return left > 0 ? (left / (24L * 3600 * 1000)) + "天" + (left % (24L * 3600 * 1000) / (3600 * 1000)) + "小时" : "已截止";
	}

	/** Milliseconds until the end of the date end's day, 0 when unreadable. */
	private static long left(String end) {
		try {
			return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(end.length() > 10 ? end.substring(0, 10) : end).getTime()
					+ 24L * 3600 * 1000 - System.currentTimeMillis();
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/** The quotation of shopId on the enquiry pricesId, or null. */
	JsonObject quoteOf(String pricesId, String shopId) {
		for (JsonObject q : db.findAll("quotations", "inquiryId", pricesId)) {
			if (str(q, "shopId").equals(shopId)) {
				return q;
			}
		}
		return null;
	}

	/** An enquiry open to sellers (released and reviewed), or Fail. */
	JsonObject openEnquiry(String pricesId) {
		JsonObject e = db.find("enquiries", "pricesId", pricesId);
		if (e == null || "1".equals(str(e, "status")) || "5".equals(str(e, "status"))) {
			throw new Fail("询价单不存在");
		}
		return e;
	}

	/** Whether shop shopId may see and quote r, an enquiry or picture source: one for all suppliers
	 * (picScope not 2) or one naming the shop among its designated suppliers. */
	static boolean designated(JsonObject r, String shopId) {
		if (!"2".equals(str(r, "picScope"))) {
			return true;
		}
		for (JsonElement s : r.has("suppilers") ? r.getAsJsonArray("suppilers") : new JsonArray()) {
			if (s.isJsonObject() && shopId.equals(str(s.getAsJsonObject(), "shopId"))) {
				return true;
			}
		}
		return false;
	}

	/** An enquiry open to the seller's shop shopId, or Fail. */
	JsonObject openEnquiry(String pricesId, String shopId) {
		JsonObject e = openEnquiry(pricesId);
		if (!designated(e, shopId)) {
			throw new Fail("询价单不存在");
		}
		return e;
	}

	/** The caller's own quotation quotationId, or Fail. */
	JsonObject ownQuote(JsonObject in) {
		JsonObject q = db.find("quotations", "quotationId", need(in, "quotationId", "缺少报价单ID"));
		if (q == null || !str(q, "userId").equals(str(in, "userId"))) {
			throw new Fail("报价单不存在");
		}
		return q;
	}

	boolean favorite(String userId, String type, String id) {
		for (JsonObject f : db.findAll("favorites", "favoriteAllId", id)) {
			if (userId.equals(str(f, "userId")) && ("inq" + type).equals(str(f, "favoriteType"))) {
				return true;
			}
		}
		return false;
	}

	/** Enquiries of other users open to sellers (to the caller's shop when it designates suppliers), each with the state of the caller's shop's quote
	 * (4 none, 0 quoted, 1 cancelled, 2 ordered), of state billStatus ("-1"/empty: any). */
	JsonObject queryInquiryList(JsonObject in) {
		String userId = need(in, "userId", "请先登录"), shopId = str(in, "shopId"), status = str(in, "billStatus");
		JsonArray found = new JsonArray();
		for (JsonElement el : db.list("enquiries")) {
			JsonObject e = el.getAsJsonObject();
			if (userId.equals(str(e, "userId")) || "1".equals(str(e, "status")) || "5".equals(str(e, "status")) || !designated(e, shopId)) {
				continue;
			}
			JsonObject q = quoteOf(str(e, "pricesId"), shopId);
			String state = q == null ? "4" : str(q, "status");
			if (!status.isEmpty() && !"-1".equals(status) && !status.equals(state)) {
				continue;
			}
			JsonArray prods = e.getAsJsonArray("prodInfo");
			JsonObject row = new JsonObject();
			row.addProperty("inquiryId", str(e, "pricesId"));
			row.addProperty("requestId", str(e, "requestId"));
			row.addProperty("orderNo", str(e, "requestId"));
			row.addProperty("title", str(e, "title"));
			row.addProperty("dtcreate", str(e, "dtcreate"));
			row.addProperty("priceDeadline", str(e, "priceEnd"));
			row.addProperty("remainTime", remainHours(str(e, "priceEnd")));
			row.addProperty("inquiryNum", String.valueOf(prods.size()));
			row.addProperty("logoUrl", prods.size() > 0 ? str(prods.get(0).getAsJsonObject(), "iconUrl") : "");
			row.addProperty("state", Integer.parseInt(state));
			row.addProperty("inquirybillStatus", MktCateService.parse(str(e, "status"), 0));
			row.addProperty("inquiryBuyLevel", "V1");
			row.addProperty("isFavoriteinq", favorite(userId, "2", str(e, "pricesId")));
			row.addProperty("quotationId", q == null ? "" : str(q, "quotationId"));
			JsonObject buyer = db.find("users", "userId", str(e, "userId"));
			row.addProperty("inquiryName", corpName(buyer));
			row.addProperty("progress", q == null ? "" : "已报" + q.getAsJsonArray("goodsList").size() + "/" + prods.size());
			found.add(row);
		}
		JsonObject out = StoreService.page(found, in, "perPage");
		JsonObject other = new JsonObject();
		other.addProperty("shopStatus", MktCateService.parse(str(db.find("shops", "shopId", shopId), "shopStatus"), 0));
		out.add("otherDatas", other);
		return out;
	}

	/** An open enquiry as a seller sees it: its products, each marked when the caller's shop quoted it. */
	JsonObject queryInquiryDetail(JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		JsonObject e = openEnquiry(need(in, "inquiryId", "缺少询价单ID"), str(in, "shopId"));
		JsonObject q = quoteOf(str(e, "pricesId"), str(in, "shopId"));
		JsonObject buyer = db.find("users", "userId", str(e, "userId"));
		JsonObject d = new JsonObject();
		d.addProperty("inquiryStatus", MktCateService.parse(str(e, "status"), 0));
		d.addProperty("title", str(e, "title"));
		d.addProperty("state", MktCateService.parse(str(e, "status"), 0));
		d.addProperty("inquiryCreateDate", str(e, "dtcreate"));
		d.addProperty("inquiryEndDate", str(e, "priceEnd"));
		d.addProperty("receiveAddress", str(e, "provinceCity"));
		d.addProperty("addedInstructions", str(e, "addedInstructions"));
		d.addProperty("invoiceType", MktCateService.parse(str(e, "invoiceType"), 1));
		d.addProperty("quotationId", q == null ? "" : str(q, "quotationId"));
		d.addProperty("range", "2".equals(str(e, "picScope")) ? "指定供应商" : "全部供应商");
		d.addProperty("inquiryImId", str(buyer, "imId"));
		d.addProperty("isFavoriteinq", favorite(userId, "2", str(e, "pricesId")));
		JsonObject vo = new JsonObject();
		vo.addProperty("inquiryName", corpName(buyer));
		vo.addProperty("inquiryBuyLevel", "V1");
		vo.addProperty("procurementCategory", str(e, "purchaseGName"));
		vo.addProperty("logoUrl", str(buyer, "iconUrl"));
		d.add("inquiryVO", vo);
		JsonArray goods = new JsonArray();
		JsonArray prods = e.getAsJsonArray("prodInfo");
		for (int i = 0; i < prods.size(); i++) {
			JsonObject p = prods.get(i).getAsJsonObject();
			JsonObject item = quoteItem(q, String.valueOf(i + 1));
			JsonObject g = new JsonObject();
			g.addProperty("itemNo", String.valueOf(i + 1));
			g.addProperty("goodsTitle", str(p, "prodNme"));
			g.addProperty("desc", str(p, "prodDesc"));
			g.addProperty("picUrl", str(p, "iconUrl"));
			g.addProperty("num", MktCateService.parse(str(p, "number"), 0));
			g.addProperty("unit", str(p, "unitNme"));
			g.addProperty("billState", q == null ? "4" : str(q, "status"));
			g.addProperty("isQuoted", item != null);
			g.addProperty("quoted", item != null);
			g.addProperty("quotationBId", item == null ? "" : str(item, "quotationBId"));
			g.addProperty("isInventory", true);
			goods.add(g);
		}
		d.add("goodsList", goods);
		d.addProperty("quotationBId", "");
		d.add("attList", new JsonArray());
		d.addProperty("quotationCount", MktCateService.parse(str(e, "offerNumber"), 0));
		d.add("quaList", e.has("quaList") ? e.get("quaList").deepCopy() : new JsonArray());
		return ok(d);
	}

	/** The quoted line of the product itemNo in quotation q, or null. */
	static JsonObject quoteItem(JsonObject q, String itemNo) {
		if (q != null) {
			for (JsonElement el : q.getAsJsonArray("goodsList")) {
				if (itemNo.equals(str(el.getAsJsonObject(), "itemNo"))) {
					return el.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** Keeps an enquiry (type 2) or picture sourcing request (type 1) among the user's favourites. */
	JsonObject favoriteinq(JsonObject in) {
		String userId = need(in, "userId", "请先登录"), type = str(in, "type"), id = need(in, "id", "收藏对象不能为空");
		if (favorite(userId, type, id)) {
			throw new Fail("已收藏");
		}
		JsonObject f = new JsonObject();
		f.addProperty("favoriteId", db.newId("FV"));
		f.addProperty("userId", userId);
		f.addProperty("favoriteType", "inq" + type);
		f.addProperty("favoriteAllId", id);
		f.addProperty("createDate", now());
		db.add("favorites", f);
		return ok(null);
	}

	JsonObject cancelFavoriteinq(JsonObject in) {
		String userId = need(in, "userId", "请先登录"), type = str(in, "type"), id = need(in, "id", "收藏对象不能为空");
		for (JsonObject f : db.findAll("favorites", "favoriteAllId", id)) {
			if (userId.equals(str(f, "userId")) && ("inq" + type).equals(str(f, "favoriteType"))) {
				db.remove("favorites", f);
				return ok(null);
			}
		}
		throw new Fail("未收藏");
	}

	/** A shop's quotation on an enquiry still taking quotes: the quoted lines (goodsName given)
	 * each with its itemNo; the enquiry counts it and lists it among its quotes. */
	JsonObject addQuotation(JsonObject in) {
		String userId = need(in, "userId", "请先登录"), shopId = need(in, "shopId", "未开通商铺");
		JsonObject e = openEnquiry(need(in, "inquiryId", "缺少询价单ID"), shopId);
		if (!"2".equals(str(e, "status")) || "已截止".equals(remain(str(e, "priceEnd")))) {
			throw new Fail("该询价单当前不能报价");
		}
		if (quoteOf(str(e, "pricesId"), shopId) != null) {
			throw new Fail("您已报过价");
		}
		JsonObject q = new JsonObject();
		q.addProperty("quotationId", db.newId("QT"));
		q.addProperty("inquiryId", str(e, "pricesId"));
		q.addProperty("userId", userId);
		q.addProperty("shopId", shopId);
		q.addProperty("status", "0");
		q.addProperty("dtcreate", now());
		q.add("goodsList", new JsonArray());
		fillQuotation(q, in);
		db.add("quotations", q);
		JsonObject shop = db.find("shops", "shopId", shopId);
		JsonObject row = new JsonObject();
		row.addProperty("quoteId", str(q, "quotationId"));
		row.addProperty("quoteName", str(shop, "corpName"));
		row.addProperty("imId", str(db.find("users", "userId", userId), "imId"));
		row.addProperty("quoteLevel", "V" + (str(shop, "corpLevel").isEmpty() ? "1" : str(shop, "corpLevel")));
		row.addProperty("quoteStatus", "0");
		row.addProperty("shopStatus", MktCateService.parse(str(shop, "shopStatus"), 0));
		row.addProperty("progress", q.getAsJsonArray("goodsList").size() + "/" + e.getAsJsonArray("prodInfo").size());
		e.getAsJsonArray("quoteList").add(row);
		e.addProperty("offerNumber", e.getAsJsonArray("quoteList").size());
		return ok(str(q, "quotationId"));
	}

	/** Sets contact fields and quoted lines from in: a goodsList, or one flat line (goodsName ...,
	 * quotationBId). A line with a quotationBId replaces that line; new lines get one. */
	void fillQuotation(JsonObject q, JsonObject in) {
		JsonArray lines = in.has("goodsList") && in.get("goodsList").isJsonArray() ? in.getAsJsonArray("goodsList") : new JsonArray();
		if (lines.size() == 0 && !str(in, "goodsName").isEmpty()) {
			lines.add(in);
		}
		JsonArray goods = q.getAsJsonArray("goodsList");
		int count = 0;
		for (JsonElement el : lines) {
			JsonObject l = el.getAsJsonObject();
			if (str(l, "goodsName").isEmpty()) {
				continue;
			}
			count++;
			if (MktCateService.parse(str(l, "goodsNum"), 0) <= 0 || str(l, "goodsPrice").isEmpty()) {
				throw new Fail("请填写报价数量和单价");
			}
			JsonObject line = null;
			for (JsonElement g : goods) {
				if (!str(l, "quotationBId").isEmpty() && str(l, "quotationBId").equals(str(g.getAsJsonObject(), "quotationBId"))) {
					line = g.getAsJsonObject();
				}
			}
			if (line == null) {
				line = new JsonObject();
				line.addProperty("quotationBId", db.newId("QB"));
				line.addProperty("itemNo", str(l, "itemNo"));
				goods.add(line);
			}
			for (String k : new String[] { "goodsName", "goodsPrice", "goodsNum", "goodsId", "skuId" }) {
				line.addProperty(k, str(l, k));
			}
			line.addProperty("goodsUnit", str(l, "goodsUnit").isEmpty() ? str(in, "goodsUnit") : str(l, "goodsUnit"));
		}
		if (count == 0 && goods.size() == 0) {
			throw new Fail("请至少报价一种产品");
		}
		q.addProperty("contact", need(in, "contact", "请填写联系人"));
		q.addProperty("phone", need(in, "phone", "请填写联系电话"));
		q.addProperty("telphone", str(in, "telphone").isEmpty() ? str(in, "telPhone") : str(in, "telphone"));
		if (in.has("quaList") && in.get("quaList").isJsonArray()) {
			q.add("quaList", in.get("quaList").deepCopy());
		}
	}

	/** Changes the caller's quotation while it is not ordered or cancelled and the enquiry takes quotes. */
	JsonObject updateQuotation(JsonObject in) {
		JsonObject q = ownQuote(in);
		JsonObject e = openEnquiry(str(q, "inquiryId"));
		if (!"0".equals(str(q, "status")) || !"2".equals(str(e, "status"))) {
			throw new Fail("该报价当前不能修改");
		}
		fillQuotation(q, in);
		for (JsonElement el : e.getAsJsonArray("quoteList")) {
			if (str(q, "quotationId").equals(str(el.getAsJsonObject(), "quoteId"))) {
				el.getAsJsonObject().addProperty("progress", q.getAsJsonArray("goodsList").size() + "/" + e.getAsJsonArray("prodInfo").size());
			}
		}
		return ok(null);
	}

	/** Cancels the caller's quotation unless the buyer has ordered on it. */
	JsonObject updateInquiryCancel(JsonObject in) {
		JsonObject q = ownQuote(in);
		if (!"0".equals(str(q, "status"))) {
			throw new Fail("该报价当前不能撤销");
		}
		q.addProperty("status", "1");
		JsonObject e = db.find("enquiries", "pricesId", str(q, "inquiryId"));
		for (JsonElement el : e == null ? new JsonArray() : e.getAsJsonArray("quoteList")) {
			if (str(q, "quotationId").equals(str(el.getAsJsonObject(), "quoteId"))) {
				el.getAsJsonObject().addProperty("quoteStatus", "1");
			}
		}
		return ok(null);
	}

	/** The caller's quotation for editing: one row per product of the enquiry, with the contact. */
	JsonObject loadQuoteDetail(JsonObject in) {
		JsonObject q = ownQuote(in);
		JsonObject e = openEnquiry(str(q, "inquiryId"));
		JsonArray rows = new JsonArray();
		JsonArray prods = e.getAsJsonArray("prodInfo");
		for (int i = 0; i < prods.size(); i++) {
			JsonObject p = prods.get(i).getAsJsonObject();
			JsonObject item = quoteItem(q, String.valueOf(i + 1));
			JsonObject r = new JsonObject();
			r.addProperty("goodsTitle", str(p, "prodNme"));
			r.addProperty("purQuantity", MktCateService.parse(str(p, "number"), 0));
			r.addProperty("commit", item != null);
			r.addProperty("goodsName", str(item, "goodsName"));
			r.addProperty("goodsId", str(item, "goodsId"));
			r.addProperty("skuId", str(item, "skuId"));
			r.add("skuDesc", new JsonArray());
			r.addProperty("goodsNum", MktCateService.parse(str(item, "goodsNum"), 0));
			r.addProperty("goodsPrice", str(item, "goodsPrice"));
			r.addProperty("gsUnitName", str(item, "goodsUnit"));
			r.addProperty("quotationBId", str(item, "quotationBId"));
			rows.add(r);
		}
		JsonObject out = ok(rows);
		JsonObject other = new JsonObject();
		other.add("quaList", q.has("quaList") ? q.get("quaList").deepCopy() : new JsonArray());
		other.addProperty("contact", str(q, "contact"));
		other.addProperty("phone", str(q, "phone"));
		other.addProperty("telphone", str(q, "telphone"));
		out.add("otherDatas", other);
		return out;
	}

	/** The caller's quotation with the enquiry it answers, as the seller's quote screens read it. */
	JsonObject queryQuoteDetail(JsonObject in) {
		JsonObject q = ownQuote(in);
		JsonObject e = db.find("enquiries", "pricesId", str(q, "inquiryId"));
		if (e == null) {
			throw new Fail("询价单不存在");
		}
		JsonObject d = quoteView(q, e);
		JsonArray asked = new JsonArray();
		for (JsonElement el : e.getAsJsonArray("prodInfo")) {
			JsonObject p = el.getAsJsonObject(), g = new JsonObject();
			g.addProperty("prodName", str(p, "prodNme"));
			g.addProperty("prodDesc", str(p, "prodDesc"));
			g.addProperty("num", str(p, "number"));
			g.addProperty("unit", str(p, "unitNme"));
			g.addProperty("picUrl", str(p, "iconUrl"));
			asked.add(g);
		}
		d.add("inquiryGoodsList", asked);
		JsonObject buyer = db.find("users", "userId", str(e, "userId"));
		d.addProperty("inquiryName", str(e, "title"));
		d.addProperty("inquiryCreateDate", str(e, "dtcreate"));
		d.addProperty("inquiryEndDate", str(e, "priceEnd"));
		d.addProperty("receiveAddress", str(e, "provinceCity"));
		d.addProperty("description", str(e, "addedInstructions"));
		d.addProperty("priceScope", "2".equals(str(e, "picScope")) ? "指定供应商" : "全部供应商");
		d.add("quaList", e.has("quaList") ? e.get("quaList").deepCopy() : new JsonArray());
		d.addProperty("invoiceType", str(e, "invoiceType"));
		d.addProperty("inquiryStatus", str(e, "status"));
		d.addProperty("picsourceStatus", str(e, "status"));
		d.addProperty("inquiryImId", str(buyer, "imId"));
		d.addProperty("progress", q.getAsJsonArray("goodsList").size() + "/" + e.getAsJsonArray("prodInfo").size());
		return ok(d);
	}

	/** A quotation's lines and totals; shared by the buyer's and the seller's views. */
	JsonObject quoteView(JsonObject q, JsonObject e) {
		JsonObject shop = db.find("shops", "shopId", str(q, "shopId"));
		JsonObject d = new JsonObject();
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		JsonArray lines = new JsonArray();
		for (JsonElement el : q.getAsJsonArray("goodsList")) {
			JsonObject l = el.getAsJsonObject(), g = new JsonObject();
			java.math.BigDecimal amount = new java.math.BigDecimal(str(l, "goodsPrice")).multiply(new java.math.BigDecimal(str(l, "goodsNum")));
			total = total.add(amount);
			g.addProperty("quotationBId", str(l, "quotationBId"));
			g.addProperty("itemNo", str(l, "itemNo"));
			g.addProperty("goodsId", str(l, "goodsId"));
			g.addProperty("skuId", str(l, "skuId"));
			g.addProperty("goodsName", str(l, "goodsName"));
			g.addProperty("goodsPic", str(db.find("goods", "goodsId", str(l, "goodsId")), "picUrl"));
			g.add("sku", new JsonArray());
			g.addProperty("price", str(l, "goodsPrice"));
			g.addProperty("num", str(l, "goodsNum"));
			g.addProperty("unit", str(l, "goodsUnit"));
			g.addProperty("amount", amount.toPlainString());
			lines.add(g);
		}
		d.add("goodList", lines);
		d.addProperty("quotationId", str(q, "quotationId"));
		d.addProperty("status", str(q, "status"));
		d.addProperty("quoteName", str(shop, "corpName"));
		d.addProperty("quoteLevel", "V" + (str(shop, "corpLevel").isEmpty() ? "1" : str(shop, "corpLevel")));
		d.addProperty("totalAmount", total.toPlainString());
		d.add("shippingList", new JsonArray());
		return d;
	}

	/** The caller's shop's goods on sale (goodsState not "0") whose name holds keyWord, of market
	 * category classId ("0" or empty: any), one sku each (skuId the goodsId, as the goods pages
	 * read it), a page at a time under retDatas.goodsList. seller_group_flag "0": no dealer group
	 * is stored, so every goods is in the buyer's group. */
	JsonObject queryGoodsList(JsonObject in) {
		need(in, "userId", "请先登录");
		String shopId = need(in, "shopId", "未开通商铺"), key = str(in, "keyWord"), classId = str(in, "classId");
		JsonArray found = new JsonArray();
		for (JsonObject g : db.findAll("goods", "shopId", shopId)) {
			if ("0".equals(str(g, "goodsState")) || !str(g, "gsName").contains(key)
					|| !(classId.isEmpty() || "0".equals(classId) || classId.equals(str(g, "mktCatId")))) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("goodsId", str(g, "goodsId"));
			row.addProperty("gsName", str(g, "gsName"));
			row.addProperty("skuId", str(g, "goodsId"));
			row.addProperty("skuCode", str(g, "goodsId"));
			row.addProperty("skuUnit", str(g, "unit"));
			row.addProperty("unitPrice", str(g, "unitPrice"));
			row.addProperty("gsPic", str(g, "gsIcon"));
			row.add("skuDesc", new JsonArray());
			row.addProperty("seller_group_flag", str(g, "sellerGroupFlag").isEmpty() ? "0" : str(g, "sellerGroupFlag"));
			row.addProperty("inventoryActual", str(g, "inventoryActual"));
			found.add(row);
		}
		JsonObject page = StoreService.page(found, in, "perPage");
		JsonObject data = new JsonObject();
		data.add("goodsList", page.get("retDatas"));
		JsonObject out = ok(data);
		out.addProperty("totalCount", found.size());
		return out;
	}
}
