/*
 * Immutable method and URL pair, built by BaseBuilder's string-callback path when reporting an
 * error.
 */
package com.galnovex.sns.im.http;

/**
 * 一次 HTTP 请求的方法与地址（回调出错时告知是哪个请求）
 */
public class Request {

	private final String method;
	private final String url;

	public Request(String method, String url) {
		this.method = method;
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}
}
