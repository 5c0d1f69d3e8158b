// Stand-in for the app's backend server: service MAS-S-OPS-PicSource (picture sourcing requests).
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class PicSourceService extends Service {

	PicSourceService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "releaseEnquiry": return releaseEnquiry(in);
		case "changeEnquiry": return changeEnquiry(in);
		case "queryEnquiry": return ok(withTimeLeft(enquiry(in)));
		case "queryEnquiryAll": return queryAll("enquiries", in);
		case "rescindEnquiry": return rescind(enquiry(in));
		case "delEnquiry": return delete("enquiries", enquiry(in));
		case "releasePicSource": return releasePicSource(in);
		case "changePicSource": return changePicSource(in);
		case "queryPicSource": return ok(withTimeLeft(withNames(picSource(in))));
		case "queryPicSourceAll": return queryAll("picSources", in);
		case "rescindPicSource": return rescind(picSource(in));
		case "delPicSource": return delete("picSources", picSource(in));
		case "queryQuote": return queryQuote(in);
		case "queryQuoteAll": return queryQuoteAll(in);
		case "picSourceQueryQuoteAll": return picSourceQueryQuoteAll(in);
		case "picSourceQuoteDetails": return picSourceQuoteDetails(in);
		case "querySuppliersList": return querySuppliersList(in);
		case "querySuppliersListAll": return querySuppliersListAll(in);
		default: return null;
		}
	}

	/** Status 1 (待审核) on publish and on every change; 2 报价中, 4 已撤销, 5 审核未通过. */
	JsonObject releaseEnquiry(JsonObject in) {
		user(need(in, "userId", "请先登录"));
		JsonObject e = new JsonObject();
		e.addProperty("pricesId", db.newId("P"));
		e.addProperty("requestId", db.newId("RQ"));
		e.addProperty("userId", str(in, "userId"));
		e.addProperty("dtcreate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		e.addProperty("offerNumber", 0);
		e.addProperty("transactionStatus", "0");
		e.add("quoteList", new JsonArray());
		fillEnquiry(e, in);
		db.add("enquiries", e);
		return ok(e);
	}

	JsonObject changeEnquiry(JsonObject in) {
		JsonObject e = enquiry(in);
		if (e.get("offerNumber").getAsInt() > 0) {
			throw new Fail("已收到报价的询价单不能修改");
		}
		fillEnquiry(e, in);
		return ok(e);
	}

	private void fillEnquiry(JsonObject e, JsonObject in) {
		String title = need(in, "title", "请输入询价标题");
		JsonArray products = in.has("prodInfo") && in.get("prodInfo").isJsonArray() ? in.getAsJsonArray("prodInfo") : new JsonArray();
		if (products.size() == 0) {
			throw new Fail("请添加产品信息");
		}
		e.addProperty("status", 1);
		e.addProperty("title", title);
		e.addProperty("pricesName", title);
		e.addProperty("purchaseGId", str(in, "purchaseGId"));
		e.addProperty("purchaseGName", categoryNames(str(in, "purchaseGId")));
		e.add("prodInfo", products);
		e.addProperty("addedInstructions", str(in, "addedIstructions"));
		area(e, in);
		e.addProperty("priceEnd", str(in, "priceEnd"));
		e.addProperty("picScope", str(in, "picScope").isEmpty() ? "1" : str(in, "picScope"));
		e.addProperty("invoiceType", str(in, "invoiceType").isEmpty() ? "1" : str(in, "invoiceType"));
		e.add("suppilers", array(in, "suppilers"));
		JsonArray quaList = new JsonArray();
		for (JsonElement q : array(in, "qualifications")) {
			quaList.add(q.isJsonObject() ? str(q.getAsJsonObject(), "picName") : q.getAsString());
		}
		e.add("quaList", quaList);
	}

	JsonObject releasePicSource(JsonObject in) {
		user(need(in, "userId", "请先登录"));
		JsonObject p = new JsonObject();
		p.addProperty("picId", db.newId("PS"));
		p.addProperty("requestId", db.newId("RQ"));
		p.addProperty("userId", str(in, "userId"));
		p.addProperty("dtcreate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		p.addProperty("offerNumber", "0");
		p.addProperty("transactionStatus", "0");
		fillPicSource(p, in);
		db.add("picSources", p);
		return ok(p);
	}

	JsonObject changePicSource(JsonObject in) {
		JsonObject p = picSource(in);
		if (!"0".equals(str(p, "offerNumber"))) {
			throw new Fail("已收到报价的寻源不能修改");
		}
		fillPicSource(p, in);
		return ok(p);
	}

	private void fillPicSource(JsonObject p, JsonObject in) {
		JsonArray pictures = array(in, "reqpicatt");
		if (pictures.size() == 0) {
			throw new Fail("请上传图片");
		}
		p.addProperty("status", "1");
		p.addProperty("picsource_status", "1");
		p.addProperty("title", need(in, "title", "请输入标题"));
		p.addProperty("purchaseGc", str(in, "purchaseGc"));
		p.add("reqpicatt", pictures);
		p.addProperty("addedInstructions", str(in, "addedInstructions"));
		area(p, in);
		p.addProperty("provinceCityName", str(p, "provinceCity"));
		p.addProperty("priceEnd", str(in, "priceEnd"));
		p.addProperty("picScope", str(in, "picScope").isEmpty() ? "1" : str(in, "picScope"));
		p.add("suppilers", array(in, "suppilers"));
	}

	/** A copy of an enquiry or picture source with date: the days and hours left until the end of its priceEnd day, "d-h" ("0-0" when past). */
	static JsonObject withTimeLeft(JsonObject e) {
		JsonObject copy = e.deepCopy();
		long hours = 0;
		try {
			String end = str(e, "priceEnd");
			hours = Math.max(0, (new SimpleDateFormat("yyyy-MM-dd").parse(end.length() > 10 ? end.substring(0, 10) : end).getTime()
					+ 24L * 3600 * 1000 - System.currentTimeMillis()) / (3600L * 1000));
		} catch (java.text.ParseException ex) {
			hours = 0;
		}
		copy.addProperty("date", (hours / 24) + "-" + (hours % 24));
		return copy;
	}

	/** A copy of a picture source with the names its detail screens show: its category (className), the buyer (crpName),
	 * its province, city and district (provinceName, cityName, districtName) and each designated supplier's shop (name),
	 * the suppliers under both keys the app reads (the detail's suppilers, the edit form's suppliers). */
	JsonObject withNames(JsonObject p) {
		JsonObject copy = p.deepCopy();
		for (JsonElement s : array(copy, "suppilers")) {
			s.getAsJsonObject().addProperty("name", str(db.find("shops", "shopId", str(s.getAsJsonObject(), "shopId")), "corpName"));
		}
		copy.add("suppliers", array(copy, "suppilers"));
		JsonObject buyer = db.find("users", "userId", str(p, "userId"));
		copy.addProperty("className", categoryNames(str(p, "purchaseGc")));
		copy.addProperty("crpName", corpName(buyer));
		copy.addProperty("provinceName", db.areaName(str(p, "provinceId")));
		copy.addProperty("cityName", db.areaName(str(p, "cityId")));
		copy.addProperty("districtName", db.areaName(str(p, "districtId")));
		return copy;
	}

	/** The caller's enquiry named by pricesId, or Fail. */
	JsonObject enquiry(JsonObject in) {
		return own("enquiries", "pricesId", need(in, "pricesId", "缺少询价单ID"), in, "询价单不存在");
	}

	JsonObject picSource(JsonObject in) {
		return own("picSources", "picId", need(in, "picId", "缺少寻源ID"), in, "寻源不存在");
	}

	private JsonObject own(String list, String key, String id, JsonObject in, String missing) {
		JsonObject record = db.find(list, key, id);
		if (record == null || !str(record, "userId").equals(str(in, "userId"))) {
			throw new Fail(missing);
		}
		return record;
	}

	/** Revoking is allowed while pending review or open without quotes. */
	JsonObject rescind(JsonObject record) {
		String status = str(record, "status");
		if (!("1".equals(status) || "2".equals(status)) || !"0".equals(str(record, "offerNumber"))) {
			throw new Fail("当前状态不能撤销");
		}
		record.addProperty("status", "4");
		if (record.has("picsource_status")) {
			record.addProperty("picsource_status", "4");
		}
		return ok(null);
	}

	/** Only revoked or rejected ones can be deleted. */
	JsonObject delete(String list, JsonObject record) {
		String status = str(record, "status");
		if (!"4".equals(status) && !"5".equals(status)) {
			throw new Fail("当前状态不能删除");
		}
		db.remove(list, record);
		return ok(null);
	}

	/** The caller's records, newest first, of one status ("", "0" or "-1" for all), one page; the lists
	 * read "success" ("true") too. */
	JsonObject queryAll(String list, JsonObject in) {
		String userId = need(in, "userId", "请先登录");
		String status = str(in, "status");
		JsonArray all = new JsonArray();
		for (JsonObject record : db.findAll(list, "userId", userId)) {
			if (status.isEmpty() || "0".equals(status) || "-1".equals(status) || status.equals(str(record, "status"))) {
				all.add(record);
			}
		}
		int perPage = str(in, "perPage").isEmpty() ? 10 : Integer.parseInt(str(in, "perPage"));
		int pageIndex = str(in, "pageIndex").isEmpty() ? 1 : Integer.parseInt(str(in, "pageIndex"));
		JsonArray page = new JsonArray();
		for (int i = all.size() - 1 - (pageIndex - 1) * perPage; i >= 0 && page.size() < perPage; i--) {
			page.add(withOffer(all.get(i).getAsJsonObject()));
		}
		JsonObject out = ok(page);
		out.addProperty("totalCount", all.size());
		out.addProperty("success", "true");
		return out;
	}

	/** A list row: the days left as the seller's rows count them (an enquiry's remainingDays, with its kinds of products
	 * as totalNumber and its date as inquireDate; a picture source's leftTime); an enquiry with quotes also carries its latest one as offerVO
	 * (kinds quoted, name, progress, level). */
	private static JsonObject withOffer(JsonObject record) {
		JsonObject row = record.deepCopy();
		row.addProperty(record.has("prodInfo") ? "remainingDays" : "leftTime", InquiryService.remain(str(record, "priceEnd")));
		if (record.has("prodInfo")) {
			row.addProperty("totalNumber", String.valueOf(record.getAsJsonArray("prodInfo").size()));
			row.addProperty("inquireDate", str(record, "dtcreate"));
		}
		if (!record.has("quoteList") || record.getAsJsonArray("quoteList").size() == 0) {
			return row;
		}
		JsonArray quotes = record.getAsJsonArray("quoteList");
		JsonObject q = quotes.get(quotes.size() - 1).getAsJsonObject();
		JsonObject offer = new JsonObject();
		offer.addProperty("progress", str(q, "progress"));
		offer.addProperty("offerNumber", str(q, "progress").split("/")[0]);
		offer.addProperty("offerName", str(q, "quoteName"));
		offer.addProperty("offerLevel", str(q, "quoteLevel"));
		row.add("offerVO", offer);
		return row;
	}

	private void area(JsonObject record, JsonObject in) {
		record.addProperty("provinceId", str(in, "provinceId"));
		record.addProperty("cityId", str(in, "cityId"));
		record.addProperty("districtId", str(in, "districtId"));
		record.addProperty("provinceCity", (db.areaName(str(in, "provinceId")) + " " + db.areaName(str(in, "cityId")) + " "
				+ db.areaName(str(in, "districtId"))).trim());
	}

	private static JsonArray array(JsonObject in, String key) {
		return in.has(key) && in.get(key).isJsonArray() ? in.getAsJsonArray(key) : new JsonArray();
	}

	/** A quotation on the caller's enquiry pricesId, as the buyer's quote screens read it. */
	JsonObject queryQuote(JsonObject in) {
		JsonObject e = enquiry(in);
		JsonObject q = db.find("quotations", "quotationId", need(in, "quoteId", "缺少报价单ID"));
		if (q == null || !str(q, "inquiryId").equals(str(e, "pricesId"))) {
			throw new Fail("报价单不存在");
		}
		JsonObject shop = db.find("shops", "shopId", str(q, "shopId"));
		JsonObject d = new JsonObject();
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		JsonArray skus = new JsonArray();
		for (JsonElement el : q.getAsJsonArray("goodsList")) {
			JsonObject l = el.getAsJsonObject();
			total = total.add(new java.math.BigDecimal(str(l, "goodsPrice")).multiply(new java.math.BigDecimal(str(l, "goodsNum"))));
			skus.add(sku(str(l, "skuId"), str(l, "goodsId"), str(l, "goodsName"), str(l, "goodsNum"), str(l, "goodsPrice"), str(l, "goodsUnit")));
		}
		JsonArray asked = new JsonArray();
		JsonArray prods = e.getAsJsonArray("prodInfo");
		for (int i = 0; i < prods.size(); i++) {
			JsonObject a = new JsonObject();
			a.addProperty("goodsName", str(prods.get(i).getAsJsonObject(), "prodNme"));
			a.addProperty("isQuoted", InquiryService.quoteItem(q, String.valueOf(i + 1)) != null);
			asked.add(a);
		}
		seller(d, q, shop);
		d.addProperty("quoteId", str(q, "quotationId"));
		d.addProperty("procurementCategory", str(e, "purchaseGName"));
		d.add("sku", skus);
		d.addProperty("totalPrice", total.toPlainString());
		d.addProperty("billState", str(q, "status"));
		d.addProperty("quotationStatus", str(q, "status"));
		d.add("inquiryGoodsList", asked);
		d.add("shippingList", new JsonArray());
		return ok(d);
	}

	/** The quoting shop and its contact on a quote view. */
	private void seller(JsonObject d, JsonObject q, JsonObject shop) {
		d.addProperty("shopId", str(q, "shopId"));
		d.addProperty("corpName", str(shop, "corpName"));
		d.addProperty("quoteLevel", "V" + (str(shop, "corpLevel").isEmpty() ? "1" : str(shop, "corpLevel")));
		d.addProperty("logoUrl", str(shop, "shopIcon"));
		d.addProperty("imId", str(db.find("users", "userId", str(q, "userId")), "imId"));
		d.addProperty("contact", str(q, "contact"));
		d.addProperty("phone", str(q, "phone"));
		d.addProperty("telphone", str(q, "telphone"));
	}

	private JsonObject sku(String skuId, String goodsId, String name, String num, String price, String unit) {
		JsonObject s = new JsonObject();
		s.addProperty("skuCode", skuId);
		s.addProperty("goodsId", goodsId);
		s.addProperty("goodsName", name);
		s.addProperty("skuName", name);
		s.addProperty("skuNum", num);
		s.addProperty("price", price);
		s.addProperty("skuUnit", unit);
		s.addProperty("quoDetailUnit", unit);
		JsonObject goods = db.find("goods", "goodsId", goodsId);
		boolean inStock = goods == null || MktCateService.parse(str(goods, "inventoryActual"), 0) >= MktCateService.parse(num, 0);
		s.addProperty("picUrl", str(goods, "picUrl"));
		s.add("skuDescList", new JsonArray());
		s.addProperty("isQuoted", true);
		s.addProperty("isInventory", inStock);
		s.addProperty("inventory", inStock);
		s.addProperty("goodsStatus", "0".equals(str(goods, "goodsState")));
		return s;
	}

	/** The quotations on the caller's enquiry pricesId, a page at a time. */
	JsonObject queryQuoteAll(JsonObject in) {
		JsonObject e = enquiry(in);
		JsonArray rows = new JsonArray();
		for (JsonObject q : db.findAll("quotations", "inquiryId", str(e, "pricesId"))) {
			JsonObject shop = db.find("shops", "shopId", str(q, "shopId"));
			java.math.BigDecimal total = java.math.BigDecimal.ZERO;
			for (JsonElement el : q.getAsJsonArray("goodsList")) {
				JsonObject l = el.getAsJsonObject();
				total = total.add(new java.math.BigDecimal(str(l, "goodsPrice")).multiply(new java.math.BigDecimal(str(l, "goodsNum"))));
			}
			JsonObject r = new JsonObject();
			r.addProperty("shopId", str(q, "shopId"));
			r.addProperty("corpName", str(shop, "corpName"));
			r.addProperty("totalPrice", total.doubleValue());
			r.addProperty("quoteTime", str(q, "dtcreate"));
			r.addProperty("quoteId", str(q, "quotationId"));
			r.addProperty("progress", q.getAsJsonArray("goodsList").size() + "/" + e.getAsJsonArray("prodInfo").size());
			r.addProperty("quoteLevel", "V" + (str(shop, "corpLevel").isEmpty() ? "1" : str(shop, "corpLevel")));
			r.addProperty("quoteTotalNum", q.getAsJsonArray("goodsList").size());
			rows.add(r);
		}
		return StoreService.page(rows, in, "perPage");
	}

	/** The quotes on the caller's picture sourcing request picId, a page at a time. */
	JsonObject picSourceQueryQuoteAll(JsonObject in) {
		JsonObject p = picSource(in);
		JsonArray rows = new JsonArray();
		for (JsonObject q : db.findAll("sourceQuotes", "picId", str(p, "picId"))) {
			JsonObject shop = db.find("shops", "shopId", str(q, "shopId"));
			JsonObject r = new JsonObject();
			r.addProperty("shopId", str(q, "shopId"));
			r.addProperty("imId", str(db.find("users", "userId", str(q, "userId")), "imId"));
			r.addProperty("corpName", str(shop, "corpName"));
			r.addProperty("corpLevel", "V" + (str(shop, "corpLevel").isEmpty() ? "1" : str(shop, "corpLevel")));
			r.addProperty("quoteTime", str(q, "dtcreate"));
			r.addProperty("quoteId", str(q, "quotationbillId"));
			r.addProperty("orderId", str(q, "orderId"));
			r.addProperty("totalPrice", str(q, "totalAmount"));
			r.addProperty("quoteStatus", MktCateService.parse(str(q, "status"), 0));
			r.addProperty("isShopClose", "2".equals(str(shop, "shopStatus")));
			rows.add(r);
		}
		return StoreService.page(rows, in, "perPage");
	}

	/** One quote quoteId on the caller's picture sourcing request picId. */
	JsonObject picSourceQuoteDetails(JsonObject in) {
		JsonObject p = picSource(in);
		JsonObject q = db.find("sourceQuotes", "quotationbillId", need(in, "quoteId", "缺少报价单ID"));
		if (q == null || !str(q, "picId").equals(str(p, "picId"))) {
			throw new Fail("报价单不存在");
		}
		JsonObject d = new JsonObject();
		seller(d, q, db.find("shops", "shopId", str(q, "shopId")));
		d.addProperty("totalPrice", str(q, "totalAmount"));
		d.addProperty("quotationStatus", str(q, "status"));
		JsonArray skus = new JsonArray();
		skus.add(sku(str(q, "skuId"), str(q, "goodsId"), str(q, "goodsName"), str(q, "goodsNum"), str(q, "price"), str(q, "gsUnitName")));
		d.add("sku", skus);
		d.add("shippingList", new JsonArray());
		return ok(d);
	}

	/** Shops whose shop or company name holds keyWord, as {suppliersList: [{shopId, name}]}. */
	JsonObject querySuppliersList(JsonObject in) {
		String key = str(in, "keyWord");
		JsonArray found = new JsonArray();
		for (JsonElement el : db.list("shops")) {
			JsonObject s = el.getAsJsonObject();
			if ((str(s, "shopName") + str(s, "corpName")).contains(key) && !str(s, "shopId").equals(str(in, "shopId"))) {
				JsonObject r = new JsonObject();
				r.addProperty("shopId", str(s, "shopId"));
				r.addProperty("name", str(s, "corpName"));
				found.add(r);
			}
		}
		JsonObject data = new JsonObject();
		data.add("suppliersList", found);
		return ok(data);
	}

	/** All shops but the caller's, grouped by their category name. */
	JsonObject querySuppliersListAll(JsonObject in) {
		java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<String, JsonArray>();
		for (JsonElement el : db.list("shops")) {
			JsonObject s = el.getAsJsonObject();
			if (str(s, "shopId").equals(str(in, "shopId"))) {
				continue;
			}
			String group = str(s, "mktCatName").isEmpty() ? "其他" : str(s, "mktCatName");
			if (!groups.containsKey(group)) {
				groups.put(group, new JsonArray());
			}
			JsonObject r = new JsonObject();
			r.addProperty("shopId", str(s, "shopId"));
			r.addProperty("name", str(s, "corpName"));
			groups.get(group).add(r);
		}
		JsonArray out = new JsonArray();
		for (java.util.Map.Entry<String, JsonArray> g : groups.entrySet()) {
			JsonObject r = new JsonObject();
			r.addProperty("grpName", g.getKey());
			r.add("suppliersList", g.getValue());
			out.add(r);
		}
		return ok(out);
	}
}
