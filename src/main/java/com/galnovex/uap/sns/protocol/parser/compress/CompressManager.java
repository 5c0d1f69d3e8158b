/*
 * Turns body text into bytes and back, gzipping when the strategy asks for it. compress and
 * deCompress reverse each other for the same strategy, and both treat a null strategy as none.
 */
package com.galnovex.uap.sns.protocol.parser.compress;

import com.galnovex.uap.sns.protocol.parser.CompressStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 包体压缩/解压（UTF-8 文本）。
 */
public class CompressManager {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public byte[] compress(CompressStrategy strategy, String text) {
		// Encodes first; a null text throws NullPointerException here.
		byte[] raw = text.getBytes(UTF8);
		if (strategy == null || strategy == CompressStrategy.none) {
			return raw;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gz = new GZIPOutputStream(out);
			gz.write(raw);
			// close() writes the gzip trailer, and reading out before it would give a truncated
			// stream.
			gz.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String deCompress(CompressStrategy strategy, byte[] body) {
		if (body == null) {
			// A null body decodes to an empty string instead of failing.
			return "";
		}
		if (strategy == null || strategy == CompressStrategy.none) {
			return new String(body, UTF8);
		}
		try {
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read signals the end of the stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), UTF8);
		} catch (IOException e) {
			// The IOException is rethrown unchecked, so callers see IllegalArgumentException for
			// bad gzip data.
			throw new IllegalArgumentException(e);
		}
	}
}
