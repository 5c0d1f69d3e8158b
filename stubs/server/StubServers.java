// Stand-in for the app's backend servers: starts and stops every stand-in server in one call.
// Each server is one line in startAll() and one in stopAll().
package server;

import server.backend.Backend;
import server.backend.DataStore;
import server.backend.Files;
import server.backend.ShopPages;

public class StubServers {

	/** The HTTP server all http:// requests reach through the proxy setting; add routes with http.route(...). */
	public static StubHttpServer http;
	/** The shop backend's data, fresh from the seed on every startAll(). */
	public static DataStore data;
	public static Files files;
	/** The IM server (its resource service is a route of http) and the push server, on free ports of 127.0.0.1. */
	public static server.im.ImServer im;
	public static server.push.PushServer push;

	public static synchronized void startAll() throws Exception {
		stopAll();
		int port = Integer.getInteger("stub.port", 18080);
		data = new DataStore();
		files = new Files(data);
		Backend backend = new Backend(data);
		im = new server.im.ImServer();
		http = new StubHttpServer()
				.route(Backend.PATH, backend)
				.route(Backend.VERSION_PATH, backend)
				.route(Files.PATH, files)
				.route(ShopPages.EVALUATION_PATH, new ShopPages(data))
				.route(server.im.ImResources.PATH, new server.im.ImResources(im));
		http.start(port);
		// the IM connection dials the host and port these settings give, in plain TCP
		System.setProperty("im.host", "127.0.0.1");
		System.setProperty("im.port", String.valueOf(im.start(0)));
		push = new server.push.PushServer();
		// the push client dials the host and port these settings give, never the stored address
		System.setProperty("push.host", "127.0.0.1");
		System.setProperty("push.port", String.valueOf(push.start(0)));
	}

	public static synchronized void stopAll() {
		if (http != null) {
			http.stop();
			http = null;
		}
		if (im != null) {
			im.stop();
			im = null;
		}
		if (push != null) {
			push.stop();
			push = null;
		}
	}
}
