/*
 * Decodes Base64 text with the JDK decoder and turns null or malformed input into
 * UnsupportedEncodingException.
 */
package com.galnovex.uap.sns.protocol.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64 编解码（用于包列表中的 opcode 字段）。
 */
public class Base64 {

	public static byte[] decode(String input) throws UnsupportedEncodingException {
		if (input == null) {
			throw new UnsupportedEncodingException("null base64 input");
		}
		try {
			// trim() drops surrounding whitespace, which the basic decoder would reject.
			return java.util.Base64.getDecoder().decode(input.trim().getBytes("UTF-8"));
		} catch (IllegalArgumentException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}
}
