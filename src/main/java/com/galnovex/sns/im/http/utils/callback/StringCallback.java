/*
 * String-result callback used by BaseBuilder's StringCallback execute; parsing rejects non-2xx
 * statuses and reads the whole body as one string.
 */
package com.galnovex.sns.im.http.utils.callback;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.Response;

import java.io.IOException;

/**
 * 应答体按字符串交付的回调；HTTP 状态非 2xx 视为失败
 */
public abstract class StringCallback {

	public String parseNetworkResponse(Response response) throws IOException {
		if (!response.isSuccessful()) {
			throw new IOException("http " + response.code());
		}
		return response.body().string();
	}

	public abstract void onError(Request request, Throwable e);

	public abstract void onSuccess(String response);
}
