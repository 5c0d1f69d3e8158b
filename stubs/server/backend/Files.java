// Stand-in for the app's backend server: the upload endpoint /file. A multipart POST stores each
// file part in memory and answers the list of {iconId, fileUrl, iconUrl, fileName}; a GET of a fileUrl
// serves the bytes back. Files over 2 MB are refused with status 413, as the app expects.
// At start it also holds the update package the version record's downloadUrl names: a stand-in body
// (the text "stand-in package " and that URL), not a real APK.
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import server.StubHttpServer;

public class Files implements StubHttpServer.Handler {

	public static final String PATH = "/file";
	static final int MAX_SIZE = 2 * 1024 * 1024;

	final DataStore db;
	final Map<String, StubHttpServer.Part> stored = new HashMap<String, StubHttpServer.Part>();

	public Files(DataStore db) {
		this.db = db;
		String url = DataStore.text(db.object("version"), "downloadUrl");
		String name = url.substring(url.lastIndexOf('/') + 1);
		stored.put(name, new StubHttpServer.Part("file", name, "application/vnd.android.package-archive",
				("stand-in package " + url).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
	}

	@Override
	public StubHttpServer.Reply handle(StubHttpServer.Request request) {
		synchronized (db) {
			if ("GET".equals(request.method) || "HEAD".equals(request.method)) {
				StubHttpServer.Part part = stored.get(request.path.substring(PATH.length()).replaceFirst("^/", ""));
				if (part == null) {
					return StubHttpServer.Reply.text(404, "no such file");
				}
				String type = part.contentType != null ? part.contentType : URLConnection.guessContentTypeFromName(part.fileName);
				return new StubHttpServer.Reply(200, type == null ? "application/octet-stream" : type, part.data);
			}
			for (StubHttpServer.Part part : request.files) {
				if (part.data.length > MAX_SIZE) {
					return StubHttpServer.Reply.text(413, "file too large");
				}
			}
			if (request.files.isEmpty()) {
				return StubHttpServer.Reply.json(Service.fail("没有上传文件").toString());
			}
			JsonArray list = new JsonArray();
			for (StubHttpServer.Part part : request.files) {
				String iconId = db.newId("F");
				String name = part.fileName.replaceAll(".*[/\\\\]", "");
				int dot = name.lastIndexOf('.');
				String key = iconId + (dot >= 0 ? name.substring(dot) : "");
				stored.put(key, part);
				JsonObject record = new JsonObject();
				record.addProperty("iconId", iconId);
				record.addProperty("fileUrl", "http://" + request.host + PATH + "/" + key);
				record.addProperty("iconUrl", DataStore.text(record, "fileUrl"));
				record.addProperty("fileName", name);
				db.add("files", record);
				list.add(record.deepCopy());
			}
			return StubHttpServer.Reply.json(Service.ok(list).toString());
		}
	}
}
