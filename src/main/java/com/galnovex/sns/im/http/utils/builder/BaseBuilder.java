/*
 * Collects a method, URL, parameters, headers and at most one file, then turns them into an OkHttp
 * request on the shared client. For GET the parameters go into the query string. For other methods
 * createBody builds a multipart body when a file was added and a form body otherwise, and
 * subclasses may override it. Each execute call builds a new request from the current state. There
 * is one synchronous execute and two asynchronous ones, for Callback and StringCallback, which
 * report errors with different request types.
 */
package com.galnovex.sns.im.http.utils.builder;

import com.galnovex.sns.im.http.Response;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.callback.Callback;
import com.galnovex.sns.im.http.utils.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 组装一次 HTTP 请求：GET 的参数拼入地址；POST/PUT 有文件时为 multipart，否则为表单
 */
public class BaseBuilder {

	protected final String method;
	protected String url;
	/**
	 * Linked maps keep insertion order for query and form parameters; a repeated key replaces the
	 * earlier value.
	 */
	protected Map<String, String> params = new LinkedHashMap<String, String>();
	protected Map<String, String> headers = new LinkedHashMap<String, String>();
	private String fileKey;
	private String fileName;
	private File file;

	public BaseBuilder(String method) {
		this.method = method;
	}

	public BaseBuilder url(String url) {
		this.url = url;
		return this;
	}

	public BaseBuilder addParams(String key, String value) {
		params.put(key, value);
		return this;
	}

	public BaseBuilder addHeader(String key, String value) {
		headers.put(key, value);
		return this;
	}

	/**
	 * Only one file is held; a second call replaces the first.
	 */
	public BaseBuilder addFile(String key, String fileName, File file) {
		this.fileKey = key;
		this.fileName = fileName;
		this.file = file;
		return this;
	}

	/**
	 * Returns the same builder and freezes nothing, so later calls still change what is sent.
	 */
	public BaseBuilder build() {
		return this;
	}

	protected RequestBody createBody() {
		if (file != null) {
			// Parameters become text parts ahead of the single file part, all sent as
			// multipart/form-data.
			MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, String> e : params.entrySet()) {
				builder.addFormDataPart(e.getKey(), e.getValue());
			}
			builder.addFormDataPart(fileKey, fileName,
					RequestBody.create(MediaType.parse("application/octet-stream"), file));
			return builder.build();
		}
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			builder.add(e.getKey(), e.getValue());
		}
		return builder.build();
	}

	private Request createRequest() {
		Request.Builder builder = new Request.Builder();
		for (Map.Entry<String, String> e : headers.entrySet()) {
			builder.addHeader(e.getKey(), e.getValue());
		}
		// GET carries no body; the parameters are appended to the URL instead.
		if ("GET".equals(method)) {
			// HttpUrl.get throws when it cannot parse the URL.
			HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				urlBuilder.addQueryParameter(e.getKey(), e.getValue());
			}
			return builder.url(urlBuilder.build()).get().build();
		}
		// For non-GET methods the URL is used as given and the body comes from createBody, which
		// PostStringBuilder overrides.
		return builder.url(url).method(method, createBody()).build();
	}

	private Call newCall() {
		return YYHttpClient.getOkHttpClient().newCall(createRequest());
	}

	/**
	 * 同步执行
	 */
	public Response execute() throws IOException {
		// Nothing here closes the underlying response, so the caller has to consume or close its
		// body.
		return Response.wrap(newCall().execute());
	}

	/**
	 * 异步执行，应答在 OkHttp 的线程上交给回调
	 */
	public <T> void execute(final Callback<T> callback) {
		final Call call = newCall();
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				// Failures with no response at all go straight to onError with OkHttp's own
				// request.
				callback.onError(c.request(), e);
			}

			@Override
			public void onResponse(Call c, okhttp3.Response response) {
				T result;
				try {
					// A non-2xx status becomes an IOException, e.g. a 404 reaches onError as "http
					// 404".
					if (!response.isSuccessful()) {
						throw new IOException("http " + response.code());
					}
					result = callback.parseNetworkResponse(Response.wrap(response));
				} catch (Exception e) {
					callback.onError(c.request(), e);
					return;
				} finally {
					// Runs on every path, so the body is released before onResponse;
					// parseNetworkResponse has to read everything it needs.
					response.close();
				}
				// Called outside the try, so an exception thrown by onResponse does not reach
				// onError.
				callback.onResponse(result);
			}
		});
	}

	/**
	 * 异步执行，应答体按字符串交给回调
	 */
	public void execute(final StringCallback callback) {
		final Call call = newCall();
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				// Reports this builder's method and URL rather than OkHttp's request; for GET that
				// URL lacks the added query parameters.
				callback.onError(new com.galnovex.sns.im.http.Request(method, url), e);
			}

			@Override
			public void onResponse(Call c, okhttp3.Response response) {
				String result;
				try {
					// The non-2xx check happens inside StringCallback.parseNetworkResponse, not in
					// this method.
					result = callback.parseNetworkResponse(Response.wrap(response));
				} catch (Exception e) {
					callback.onError(new com.galnovex.sns.im.http.Request(method, url), e);
					return;
				} finally {
					response.close();
				}
				callback.onSuccess(result);
			}
		});
	}
}
