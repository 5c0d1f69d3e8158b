// Stand-in for the IM server's resource service (the http side of ImServer): the pictures, voices and files of
// chat messages, which a message names by attachId.
// POST .../sysadmin/rest/resource/{etpKey}/{appKey}/upload?token=..&name=..&creator=..&receiver=.. with the file
// as a multipart part keeps its bytes and answers {"attachId":"..."}.
// GET .../sysadmin/rest/resource/{etpKey}/{appKey}/download?attachId=..&fromUser=..&token=.. answers those bytes;
// with mediaType=2 (thumbnail) a picture comes back scaled to at most 200 pixels a side.
// The token must be one the IM server accepts for the creator (upload) or fromUser (download), else 401.
package server.im;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import server.StubHttpServer;

public class ImResources implements StubHttpServer.Handler {

	public static final String PATH = "/sysadmin/rest/resource/";
	static final int THUMB_SIZE = 200;

	final ImServer im;
	final Map<String, byte[]> stored = new HashMap<String, byte[]>();
	final Map<String, String> names = new HashMap<String, String>();
	int next;

	public ImResources(ImServer im) {
		this.im = im;
	}

	@Override
	public synchronized StubHttpServer.Reply handle(StubHttpServer.Request request) throws Exception {
		if ("POST".equals(request.method) && request.path.endsWith("/upload")) {
			if (!im.accepts(request.field("creator"), request.field("token"))) {
				return StubHttpServer.Reply.text(401, "invalid token");
			}
			if (request.files.isEmpty()) {
				return StubHttpServer.Reply.text(400, "no file");
			}
			StubHttpServer.Part part = request.files.get(0);
			String attachId = "res" + (++next);
			stored.put(attachId, part.data);
			names.put(attachId, request.field("name") != null ? URLDecoder.decode(request.field("name"), "UTF-8") : part.fileName);
			return StubHttpServer.Reply.json("{\"attachId\":\"" + attachId + "\"}");
		}
		if ("GET".equals(request.method) && request.path.endsWith("/download")) {
			if (!im.accepts(request.field("fromUser"), request.field("token"))) {
				return StubHttpServer.Reply.text(401, "invalid token");
			}
			byte[] data = stored.get(request.field("attachId"));
			if (data == null) {
				return StubHttpServer.Reply.text(404, "no such resource");
			}
			String type = URLConnection.guessContentTypeFromName(names.get(request.field("attachId")));
			if ("2".equals(request.field("mediaType"))) {
				data = thumbnail(data);
			}
			return new StubHttpServer.Reply(200, type == null ? "application/octet-stream" : type, data);
		}
		return StubHttpServer.Reply.text(404, "no route for " + request.path);
	}

	/** The picture scaled down to fit THUMB_SIZE, as PNG; bytes that are no picture come back as they are. */
	static byte[] thumbnail(byte[] data) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
		if (image == null) {
			return data;
		}
		double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(image.getWidth(), image.getHeight()));
		int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
		int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
		BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = thumb.createGraphics();
		g.drawImage(image, 0, 0, w, h, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(thumb, "png", out);
		return out.toByteArray();
	}
}
