// Stand-in for the shop's mobile web pages: /shop/evaluation?shopId=S is the page the seller's
// "用户评价" screen (SellEvaluationActivity) loads in its web view. It is a plain HTML page listing the
// goods evaluations stored for the shop's goods ("goodsEvals"), newest first.
package server.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import server.StubHttpServer;

public class ShopPages implements StubHttpServer.Handler {

	public static final String EVALUATION_PATH = "/shop/evaluation";

	final DataStore db;

	public ShopPages(DataStore db) {
		this.db = db;
	}

	@Override
	public StubHttpServer.Reply handle(StubHttpServer.Request request) {
		String shopId = request.field("shopId");
		StringBuilder html = new StringBuilder();
		synchronized (db) {
			JsonObject shop = db.find("shops", "shopId", shopId);
			if (shop == null) {
				return StubHttpServer.Reply.text(404, "店铺不存在");
			}
			html.append("<html><head><meta charset=\"utf-8\"><title>用户评价</title></head><body><h3>")
					.append(escape(DataStore.text(shop, "shopName"))).append(" 用户评价</h3>");
			int shown = 0;
			for (int i = db.list("goodsEvals").size() - 1; i >= 0; i--) {
				JsonObject eval = db.list("goodsEvals").get(i).getAsJsonObject();
				// the shop of the evaluated goods, or of the order it was bought in
				JsonObject goods = db.find("goods", "goodsId", DataStore.text(eval, "goodsId"));
				JsonObject owner = goods != null ? goods : db.find("orders", "orderId", DataStore.text(eval, "orderId"));
				if (owner == null || !shopId.equals(DataStore.text(owner, "shopId"))) {
					continue;
				}
				JsonObject user = db.find("users", "userId", DataStore.text(eval, "userId"));
				String name = user != null ? DataStore.text(user, "loginName") : DataStore.text(eval, "userName");
				String score = DataStore.text(eval, "evalScore").isEmpty() ? DataStore.text(eval, "evalGrade") : DataStore.text(eval, "evalScore");
				html.append("<div class=\"eval\"><p>").append(escape(name)).append(" ").append(escape(DataStore.text(eval, "evalDate")))
						.append(" ").append(escape(score)).append("分 ").append(escape(DataStore.text(goods, "gsName"))).append("</p><p>")
						.append(escape(DataStore.text(eval, "evalContent"))).append("</p>");
				if (!DataStore.text(eval, "addEvalContent").isEmpty()) {
					html.append("<p>追加评价：").append(escape(DataStore.text(eval, "addEvalContent"))).append("</p>");
				}
				html.append("</div>");
				shown++;
			}
			if (shown == 0) {
				html.append("<p>暂无评价</p>");
			}
			html.append("</body></html>");
		}
		return new StubHttpServer.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
