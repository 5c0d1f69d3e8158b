/*
 * Hashes strings with a named digest algorithm over their UTF-8 bytes and renders digests as
 * lowercase hex. toHex is also used by FileUtils.getFileMD5.
 */
package com.galnovex.sns.im.util.common;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class MD5Util {

	/**
	 * @param algorithm 摘要算法，如 MD5、SHA1
	 * @return 小写十六进制摘要，出错返回 null
	 */
	public static String encode(String algorithm, String data) {
		if (data == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			return toHex(digest.digest(data.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	public static String encodeByMD5(String data) {
		return encode("MD5", data);
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The high nibble is masked after the shift, so negative bytes stay in range. A byte
			// of -1 (0xff) gives "ff", and 0x0a gives "0a", which keeps each byte at two digits.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
