package com.galnovex.sns.im.util.message;

import android.text.TextUtils;

import java.util.Map;

/**
 * Url相关工具类
 * 
 */
public class UrlUtils {

	/**
	 * 为URL增加 参数
	 */
	public static String plusExtendUrlParam(String url, Map<String, String> params) {
		for (Map.Entry<String, String> param : params.entrySet()) {
			// The separator is chosen again for each entry, so "a/b" with x=1 and y=2 becomes
			// "a/b?x=1&y=2" (order follows map iteration). Keys and values are appended without
			// encoding.
			String paramStr = url.contains("?") ? "&" : "?";
			url += paramStr + param.getKey() + "=" + param.getValue();
		}
		return url;
	}

	/**
	 * 为URL增加协议头
	 */
	public static String plusProtal(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		if (url.startsWith("http")) {
			return url;
		}
		return "http://" + url;
	}
}
