/*
 * Thin wrapper over an OkHttp response that exposes the status code, the success test and the
 * body; only the static wrap factory creates one.
 */
package com.galnovex.sns.im.http;

import okhttp3.ResponseBody;

/**
 * HTTP 应答
 */
public class Response {

	private final okhttp3.Response response;

	private Response(okhttp3.Response response) {
		this.response = response;
	}

	public static Response wrap(okhttp3.Response response) {
		return new Response(response);
	}

	public int code() {
		return response.code();
	}

	public boolean isSuccessful() {
		return response.isSuccessful();
	}

	public ResponseBody body() {
		return response.body();
	}
}
