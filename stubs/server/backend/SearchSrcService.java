// Stand-in for the app's backend server: service MAS-S-OPS-SearchSrc (source search).
package server.backend;

import com.google.gson.JsonObject;

class SearchSrcService extends Service {

	SearchSrcService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		case "querySourceList": return querySourceList(in);
		case "querySourceDetail": return querySourceDetail(in);
		case "addQuote": return addQuote(in);
		case "changeQuote": return changeQuote(in);
		case "revocationQuote": return revocationQuote(in);
		case "queryQuoteDetail": return queryQuoteDetail(in);
		default: return null;
		}
	}

	/** Picture sourcing requests of other users not withdrawn (status 4) and open to the caller's shop, of transactionStatus billStatus ("-1" or
	 * empty: any), a page at a time. */
	JsonObject querySourceList(JsonObject in) {
		String userId = str(in, "userId"), status = str(in, "billStatus");
		com.google.gson.JsonArray found = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : db.list("picSources")) {
			JsonObject p = e.getAsJsonObject();
			if (!userId.equals(str(p, "userId")) && !"4".equals(str(p, "status")) && InquiryService.designated(p, str(in, "shopId"))
					&& (status.isEmpty() || "-1".equals(status) || status.equals(str(p, "transactionStatus")))) {
				JsonObject row = p.deepCopy();
				row.addProperty("picsourceStatus", MktCateService.parse(str(p, "status"), 0));
				quoteState(row, in);
				found.add(row);
			}
		}
		return withShopStatus(StoreService.page(found, in, "perPage"), in);
	}

	/** The quote of shopId on picture sourcing request picId, or null. */
	JsonObject quoteOf(String picId, String shopId) {
		for (JsonObject q : db.findAll("sourceQuotes", "picId", picId)) {
			if (str(q, "shopId").equals(shopId)) {
				return q;
			}
		}
		return null;
	}

	/** Marks a listed request with the state of the caller's shop's quote (4 none, 0 quoted,
	 * 1 revoked, 2 ordered), that quote's id and whether the caller keeps it among favourites. */
	void quoteState(JsonObject row, JsonObject in) {
		JsonObject q = quoteOf(str(row, "picId"), str(in, "shopId"));
		row.addProperty("state", q == null ? "4" : str(q, "status"));
		row.addProperty("quotationbillId", q == null ? "" : str(q, "quotationbillId"));
		row.addProperty("orderCode", str(row, "requestId"));
		row.addProperty("remainTime", InquiryService.remain(str(row, "priceEnd")));
		row.addProperty("endDate", str(row, "priceEnd"));
		row.addProperty("isFavorite", favorite(str(in, "userId"), str(row, "picId")));
		com.google.gson.JsonArray pics = row.has("reqpicatt") ? row.getAsJsonArray("reqpicatt") : new com.google.gson.JsonArray();
		row.addProperty("logoUrl", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "iconUrl") : "");
	}

	boolean favorite(String userId, String picId) {
		for (JsonObject f : db.findAll("favorites", "favoriteAllId", picId)) {
			if (userId.equals(str(f, "userId")) && "inq1".equals(str(f, "favoriteType"))) {
				return true;
			}
		}
		return false;
	}

	/** The page with otherDatas.shopStatus of the caller's shop (0 open, 1 frozen, 2 closed). */
	JsonObject withShopStatus(JsonObject page, JsonObject in) {
		JsonObject other = new JsonObject();
		other.addProperty("shopStatus", MktCateService.parse(str(db.find("shops", "shopId", str(in, "shopId")), "shopStatus"), 0));
		page.add("otherDatas", other);
		return page;
	}

	/** A released picture sourcing request open to shop shopId, or Fail. */
	JsonObject source(String picId, String shopId) {
		JsonObject p = db.find("picSources", "picId", picId);
		if (p == null || "1".equals(str(p, "status")) || "5".equals(str(p, "status")) || !InquiryService.designated(p, shopId)) {
			throw new Fail("寻源信息不存在");
		}
		return p;
	}

	/** A request as a seller sees it, with the caller's shop's quote in quoRows. */
	JsonObject querySourceDetail(JsonObject in) {
		need(in, "userId", "请先登录");
		JsonObject p = source(need(in, "picId", "缺少寻源ID"), str(in, "shopId"));
		JsonObject buyer = db.find("users", "userId", str(p, "userId"));
		JsonObject d = p.deepCopy();
		d.remove("suppilers");
		d.addProperty("pName", db.areaName(str(p, "provinceId")));
		d.addProperty("cName", db.areaName(str(p, "cityId")));
		d.addProperty("dName", db.areaName(str(p, "districtId")));
		d.addProperty("className", categoryNames(str(p, "purchaseGc")));
		d.addProperty("crpName", corpName(buyer));
		d.addProperty("imId", str(buyer, "imId"));
		d.addProperty("quoDetailUnit", "件");
		d.addProperty("isFavorite", favorite(str(in, "userId"), str(p, "picId")));
		com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
		JsonObject q = quoteOf(str(p, "picId"), str(in, "shopId"));
		if (q != null) {
			JsonObject r = new JsonObject();
			r.addProperty("quotationbillId", str(q, "quotationbillId"));
			rows.add(r);
		}
		d.add("quoRows", rows);
		return ok(d);
	}

	/** A shop's quote (one goods) on a request still taking quotes; the request counts it. */
	JsonObject addQuote(JsonObject in) {
		String userId = need(in, "userId", "请先登录"), shopId = need(in, "shopId", "未开通商铺");
		JsonObject p = source(need(in, "inquirybillId", "缺少寻源ID"), shopId);
		if (!"2".equals(str(p, "status")) || userId.equals(str(p, "userId")) || "已截止".equals(InquiryService.remain(str(p, "priceEnd")))) {
			throw new Fail("该寻源当前不能报价");
		}
		if (quoteOf(str(p, "picId"), shopId) != null) {
			throw new Fail("您已报过价");
		}
		JsonObject q = new JsonObject();
		q.addProperty("quotationbillId", db.newId("QS"));
		q.addProperty("quotationbillId_b", db.newId("QSB"));
		q.addProperty("picId", str(p, "picId"));
		q.addProperty("userId", userId);
		q.addProperty("shopId", shopId);
		q.addProperty("status", "0");
		q.addProperty("dtcreate", InquiryService.now());
		fillQuote(q, in);
		db.add("sourceQuotes", q);
		p.addProperty("offerNumber", String.valueOf(db.findAll("sourceQuotes", "picId", str(p, "picId")).size()));
		return ok(str(q, "quotationbillId"));
	}

	private void fillQuote(JsonObject q, JsonObject in) {
		q.addProperty("goodsName", need(in, "goodsName", "请选择报价货品"));
		if (MktCateService.parse(str(in, "goodsNum"), 0) <= 0 || str(in, "price").isEmpty()) {
			throw new Fail("请填写报价数量和单价");
		}
		for (String k : new String[] { "goodsId", "skuId", "goodsNum", "price", "gsUnitName", "telphone" }) {
			q.addProperty(k, str(in, k));
		}
		q.addProperty("totalAmount", new java.math.BigDecimal(str(in, "price")).multiply(new java.math.BigDecimal(str(in, "goodsNum"))).toPlainString());
		q.addProperty("contact", need(in, "contact", "请填写联系人"));
		q.addProperty("phone", need(in, "phone", "请填写联系电话"));
	}

	/** The caller's own quote quotationbillId, or Fail. */
	JsonObject ownQuote(JsonObject in) {
		JsonObject q = db.find("sourceQuotes", "quotationbillId", need(in, "quotationbillId", "缺少报价单ID"));
		if (q == null || !str(q, "userId").equals(str(in, "userId"))) {
			throw new Fail("报价单不存在");
		}
		return q;
	}

	JsonObject changeQuote(JsonObject in) {
		JsonObject q = ownQuote(in);
		if (!"0".equals(str(q, "status")) || !"2".equals(str(db.find("picSources", "picId", str(q, "picId")), "status"))) {
			throw new Fail("该报价当前不能修改");
		}
		fillQuote(q, in);
		return ok(null);
	}

	JsonObject revocationQuote(JsonObject in) {
		JsonObject q = ownQuote(in);
		if (!"0".equals(str(q, "status"))) {
			throw new Fail("该报价当前不能撤销");
		}
		q.addProperty("status", "1");
		return ok(null);
	}

	/** The caller's quote with the request it answers. */
	JsonObject queryQuoteDetail(JsonObject in) {
		JsonObject q = ownQuote(in);
		JsonObject p = db.find("picSources", "picId", str(q, "picId"));
		JsonObject shop = db.find("shops", "shopId", str(q, "shopId"));
		JsonObject d = new JsonObject();
		d.addProperty("inquiryName", str(p, "title"));
		d.addProperty("inquiryArea", str(p, "provinceCity"));
		d.addProperty("inquiryCreateDate", str(p, "dtcreate"));
		d.addProperty("inquiryEndDate", str(p, "priceEnd"));
		d.addProperty("surplusTime", InquiryService.remain(str(p, "priceEnd")));
		d.addProperty("picsourceStatus", str(p, "status"));
		d.addProperty("imId", str(db.find("users", "userId", str(p, "userId")), "imId"));
		d.addProperty("quoteName", str(shop, "corpName"));
		d.addProperty("quoteArea", (db.areaName(str(shop, "provinceId")) + " " + db.areaName(str(shop, "cityId"))).trim());
		d.addProperty("goodsTotalAmount", str(q, "totalAmount"));
		d.addProperty("quotationStatus", str(q, "status"));
		d.addProperty("quoteContact", str(q, "contact"));
		d.addProperty("quotePhone", str(q, "phone"));
		d.addProperty("quoteTelphone", str(q, "telphone"));
		JsonObject g = new JsonObject();
		for (String k : new String[] { "goodsId", "goodsName", "skuId", "price", "gsUnitName", "quotationbillId_b" }) {
			g.addProperty(k, str(q, k));
		}
		g.addProperty("num", str(q, "goodsNum"));
		g.addProperty("amount", str(q, "totalAmount"));
		g.addProperty("goodsPic", str(db.find("goods", "goodsId", str(q, "goodsId")), "picUrl"));
		g.addProperty("default_pic", str(g, "goodsPic"));
		g.add("skuDesc", new com.google.gson.JsonArray());
		com.google.gson.JsonArray goods = new com.google.gson.JsonArray();
		goods.add(g);
		d.add("goodList", goods);
		d.add("shippingList", new com.google.gson.JsonArray());
		return ok(d);
	}
}
