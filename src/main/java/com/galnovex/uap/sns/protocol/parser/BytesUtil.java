/*
 * Byte array helper with a single concatenation method.
 */
package com.galnovex.uap.sns.protocol.parser;

public class BytesUtil {

	/**
	 * 拼接两个字节数组，null 视为空数组。
	 */
	public static byte[] arraycat(byte[] a, byte[] b) {
		int la = a == null ? 0 : a.length;
		int lb = b == null ? 0 : b.length;
		// For example, a of 4 bytes with b null gives a new 4-byte copy of a, and both null give
		// an empty array.
		byte[] r = new byte[la + lb];
		if (la > 0) {
			System.arraycopy(a, 0, r, 0, la);
		}
		if (lb > 0) {
			System.arraycopy(b, 0, r, la, lb);
		}
		return r;
	}
}
