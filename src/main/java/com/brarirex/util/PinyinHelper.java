package com.brarirex.util;

/** Pinyin of Chinese text as its initials (see PinyinUtils). */
public class PinyinHelper {

	private static final PinyinHelper INSTANCE = new PinyinHelper();

	public static PinyinHelper getInstance() {
		return INSTANCE;
	}

	public String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		// Joins every initial, e.g. "北京" gives "bj". Other characters pass through.
		for (String initial : PinyinUtils.getSpelling(text)) {
			sb.append(initial);
		}
		return sb.toString();
	}
}
