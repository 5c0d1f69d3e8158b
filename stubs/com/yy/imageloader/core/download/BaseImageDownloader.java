/* Stand-in for the outside image-loading library (com.yy.imageloader): opens an image by uri: http(s)://, file://, drawable://<id>, assets://<path>. */
package com.yy.imageloader.core.download;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseImageDownloader {
	private final Context context;
	private final int connectTimeout;
	private final int readTimeout;

	public BaseImageDownloader(Context context, int connectTimeout, int readTimeout) {
		this.context = context.getApplicationContext();
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public InputStream getStream(String imageUri) throws IOException {
		if (imageUri.startsWith("http://") || imageUri.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(imageUri).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setInstanceFollowRedirects(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + imageUri);
			}
			return new BufferedInputStream(conn.getInputStream());
		} else if (imageUri.startsWith("file://")) {
			return new BufferedInputStream(new FileInputStream(imageUri.substring("file://".length())));
		} else if (imageUri.startsWith("drawable://")) {
			return context.getResources().openRawResource(Integer.parseInt(imageUri.substring("drawable://".length())));
		} else if (imageUri.startsWith("assets://")) {
			return context.getAssets().open(imageUri.substring("assets://".length()));
		}
		throw new IOException("unsupported image uri: " + imageUri);
	}
}
