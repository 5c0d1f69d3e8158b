package com.brarirex.util;

/**
 * Pinyin initials of Chinese text, found from each character's place in the GB2312 table, whose
 * first-level characters are ordered by pronunciation. Other characters are kept as they are.
 */
public class PinyinUtils {

	private static final int[] BOUNDS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
			3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

	/** Initial of the first character, e.g. "北京" gives "b". */
	public static String getFirstLetter(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		return String.valueOf(initial(text.charAt(0)));
	}

	/** Initial of every character, one entry each, e.g. "北京" gives [b, j]. */
	public static java.util.List<String> getSpelling(String text) {
		java.util.List<String> spelling = new java.util.ArrayList<String>();
		for (int i = 0; i < text.length(); i++) {
			spelling.add(String.valueOf(initial(text.charAt(i))));
		}
		return spelling;
	}

	static char initial(char c) {
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			// Only two-byte characters are looked up. ASCII and characters GB2312 cannot encode
			// fall through unchanged.
			if (b.length == 2) {
				// Turns the two GB2312 bytes into area*100 + position, the form BOUNDS uses.
				int code = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
				for (int i = 0; i < LETTERS.length(); i++) {
					// BOUNDS has one more entry than LETTERS, so i + 1 stays in range. A code
					// outside every range keeps the character.
					if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
						return LETTERS.charAt(i);
					}
				}
			}
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return c;
	}
}
