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
		case "queryEnquiry": return ok(enquiry(in));
		case "queryEnquiryAll": return queryAll("enquiries", in);
		case "rescindEnquiry": return rescind(enquiry(in));
		case "delEnquiry": return delete("enquiries", enquiry(in));
		case "releasePicSource": return releasePicSource(in);
		case "changePicSource": return changePicSource(in);
		case "queryPicSource": return ok(picSource(in));
		case "queryPicSourceAll": return queryAll("picSources", in);
		case "rescindPicSource": return rescind(picSource(in));
		case "delPicSource": return delete("picSources", picSource(in));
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

	/** The caller's records, newest first, of one status ("", "0" or "-1" for all), one page. */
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
			page.add(all.get(i));
		}
		JsonObject out = ok(page);
		out.addProperty("totalCount", all.size());
		return out;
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

	/** Names of comma-separated market category ids. */
	private String categoryNames(String ids) {
		StringBuilder names = new StringBuilder();
		for (String id : ids.split(",")) {
			for (JsonElement c : db.list("categories")) {
				if (id.equals(str(c.getAsJsonObject(), "mktCatId"))) {
					names.append(names.length() > 0 ? "、" : "").append(str(c.getAsJsonObject(), "mktCatName"));
				}
			}
		}
		return names.toString();
	}
}
