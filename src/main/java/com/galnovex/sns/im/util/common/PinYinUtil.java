/*
 * Builds sort and search keys by decomposing text and dropping combining marks, then lowercasing.
 * Mǎ becomes ma, while Chinese characters pass through unchanged.
 */
package com.galnovex.sns.im.util.common;

import java.text.Normalizer;

/**
 * 转拼音（用于排序与检索）：拉丁字母去掉声调后转小写，其余字符保持原样
 */
public class PinYinUtil {

	public static String converterFromPinYinSpell(String chines) {
		if (chines == null) {
			return "";
		}
		String plain = Normalizer.normalize(chines, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return plain.toLowerCase();
	}
}
