// Stand-in for the outside IM connection library org.jump: address and text helpers.
package org.jump.util;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** "node@domain/resource" gives "node@domain"; null stays null. */
	public static String parseBareName(String address) {
		if (address == null) {
			return null;
		}
		int slash = address.indexOf('/');
		return slash < 0 ? address : address.substring(0, slash);
	}

	/** "node@domain/resource" gives "resource"; no resource gives "". */
	public static String parseResource(String address) {
		if (address == null) {
			return "";
		}
		int slash = address.indexOf('/');
		return slash < 0 || slash + 1 >= address.length() ? "" : address.substring(slash + 1);
	}
}
