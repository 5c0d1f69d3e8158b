// Stand-in for the app's backend server: the shop's one request endpoint. The form field AR-WI
// is a JSON object naming the service (AR-S) and method (AR-S-M) with the method's fields; the
// answer is the service's JSON envelope. Also answers the version check at /checkVer.
package server.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubHttpServer;

public class Backend implements StubHttpServer.Handler {

	public static final String PATH = "/NBT-CFW/sys/WebNormalAjaxSubmitAction";
	public static final String VERSION_PATH = "/checkVer";

	final DataStore db;
	final Map<String, Service> services = new LinkedHashMap<String, Service>();
	final CommonService common;

	public Backend(DataStore db) {
		this.db = db;
		services.put("MAS-S-COM-Common", common = new CommonService(db));
		services.put("MAS-S-MS-User", new UserService(db));
		services.put("MAS-S-GS-MktCate", new MktCateService(db));
		services.put("MAS-S-GS-SGoods", new SGoodsService(db));
		services.put("MAS-S-OMS-Order", new OrderService(db));
		services.put("MAS-S-CART-ShoppingCart", new ShoppingCartService(db));
		services.put("MAS-S-OPS-PicSource", new PicSourceService(db));
		services.put("MAS-S-OPS-Inquiry", new InquiryService(db));
		services.put("MAS-S-OPS-SearchSrc", new SearchSrcService(db));
		services.put("MAS-S-SS-Store", new StoreService(db));
		services.put("MAS-S-IS-INFOS", new InfosService(db));
	}

	@Override
	public StubHttpServer.Reply handle(StubHttpServer.Request request) {
		JsonObject out;
		synchronized (db) {
			try {
				out = answer(request);
			} catch (Service.Fail f) {
				out = Service.fail(f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				out = Service.fail("服务器错误: " + e);
			}
		}
		return StubHttpServer.Reply.json(out.toString());
	}

	JsonObject answer(StubHttpServer.Request request) {
		if (request.path.startsWith(VERSION_PATH)) {
			return common.checkVer();
		}
		// A few calls name their method in the path after PATH instead of in AR-WI.
		switch (request.path.substring(Math.min(PATH.length(), request.path.length()))) {
		case "province":
			return common.provinceResult();
		default:
			break;
		}
		String wi = request.field("AR-WI");
		if (wi == null || wi.trim().isEmpty()) {
			return Service.fail("缺少请求参数AR-WI");
		}
		JsonObject in = JsonParser.parseString(wi).getAsJsonObject();
		String serviceName = Service.str(in, "AR-S");
		String method = Service.str(in, "AR-S-M");
		Service service = services.get(serviceName);
		if (service == null) {
			return Service.fail("未知服务: " + serviceName);
		}
		JsonObject out = service.call(method, in);
		return out != null ? out : Service.fail("未知方法: " + serviceName + "." + method);
	}
}
