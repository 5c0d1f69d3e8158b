/*
 * Static entry point that hands out a fresh request builder per HTTP method, all running on one
 * shared OkHttp client.
 */
package com.galnovex.sns.im.http;

import com.galnovex.sns.im.http.utils.builder.BaseBuilder;
import com.galnovex.sns.im.http.utils.builder.PostStringBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP 客户端入口，所有请求共用一个 OkHttpClient
 */
public class YYHttpClient {

	/**
	 * One client for all requests, so its connection pool and threads are reused; 30 s to connect
	 * and 60 s each for reads and writes.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.build();

	public static OkHttpClient getOkHttpClient() {
		return client;
	}

	public static BaseBuilder get() {
		return new BaseBuilder("GET");
	}

	public static BaseBuilder post() {
		return new BaseBuilder("POST");
	}

	public static BaseBuilder put() {
		return new BaseBuilder("PUT");
	}

	public static PostStringBuilder postString() {
		return new PostStringBuilder();
	}
}
