/*
 * Generic async callback: the builder passes a successful response through parseNetworkResponse,
 * then calls onResponse, or calls onError on any failure.
 */
package com.galnovex.sns.im.http.callback;

import com.galnovex.sns.im.http.Response;

import okhttp3.Request;

/**
 * 异步请求的回调：应答交给 parseNetworkResponse 解析后给 onResponse，失败给 onError
 */
public abstract class Callback<T> {

	/**
	 * 默认把应答体作为字符串
	 */
	@SuppressWarnings("unchecked")
	public T parseNetworkResponse(Response response) throws Exception {
		// The cast is unchecked: with a T other than String, the ClassCastException surfaces where
		// the result is used, not here.
		return (T) response.body().string();
	}

	public abstract void onError(Request request, Exception e);

	public abstract void onResponse(T response);
}
