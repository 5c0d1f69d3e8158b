/* Stand-in for the outside HTTP helper library (com.yy.http): sends form requests over Volley and answers the listeners on the main thread. */
package com.yy.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.yy.http.core.RequestJsonListener;
import com.yy.http.core.RequestListener;
import com.yy.http.core.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;

public class YYRequest {
	private static RequestQueue queue;

	public static void init(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
			@Override
			public String rewriteUrl(String url) {
				// Setting for the stand-in servers on this machine, which speak plain http only.
				if (Boolean.getBoolean("http.plainHttps") && url.startsWith("https://")) {
					return "http://" + url.substring("https://".length());
				}
				return url;
			}
		}));
	}

	public static void get(Context context, String url, RequestListener listener) {
		send(context, Request.Method.GET, url, null, null, null, listener, null);
	}

	public static void post(Context context, String url, RequestParams params, RequestListener listener) {
		send(context, Request.Method.POST, url, params, null, null, listener, null);
	}

	public static void post(Context context, String url, RequestParams params, Map<String, String> headers,
			RequestListener listener) {
		send(context, Request.Method.POST, url, params, headers, null, listener, null);
	}

	public static void postTest(Context context, String url, RequestParams params, Map<String, String> headers,
			RequestListener listener) {
		send(context, Request.Method.POST, url, params, headers, null, listener, null);
	}

	public static void postno(Context context, String url, RequestParams params, RequestListener listener) {
		send(context, Request.Method.POST, url, params, null, null, listener, null);
	}

	public static void post(Context context, String url, Class<?> type, RequestParams params,
			RequestJsonListener listener) {
		send(context, Request.Method.POST, url, params, null, type, null, listener);
	}

	public static void put(Context context, String url, Class<?> type, RequestParams params,
			Map<String, String> headers, RequestJsonListener listener) {
		send(context, Request.Method.PUT, url, params, headers, type, null, listener);
	}

	private static void send(Context context, int method, String url, RequestParams params,
			Map<String, String> headers, Class<?> type, RequestListener listener, RequestJsonListener jsonListener) {
		if (queue == null) {
			init(context);
		}
		FormRequest request = new FormRequest(method, url, params, headers, type, listener, jsonListener);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
		queue.add(request);
	}

	/** A form request whose answer is text, or an object of the given class parsed from the JSON answer. */
	private static class FormRequest extends Request<Object> {
		private final HttpEntity entity;
		private final Map<String, String> headers;
		private final Class<?> type;
		private final RequestListener listener;
		private final RequestJsonListener jsonListener;

		FormRequest(int method, String url, RequestParams params, Map<String, String> headers, Class<?> type,
				final RequestListener listener, final RequestJsonListener jsonListener) {
			super(method, url, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (listener != null) {
						listener.dismissProgress();
						listener.requestError(error);
					} else {
						jsonListener.requestError(error);
					}
				}
			});
			this.entity = params == null ? null : params.getEntity();
			this.headers = headers;
			this.type = type;
			this.listener = listener;
			this.jsonListener = jsonListener;
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			return headers != null ? headers : super.getHeaders();
		}

		@Override
		public String getBodyContentType() {
			return entity != null ? entity.getContentType().getValue() : super.getBodyContentType();
		}

		@Override
		public byte[] getBody() throws AuthFailureError {
			if (entity == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				entity.writeTo(out);
			} catch (IOException e) {
				throw new AuthFailureError("cannot write the request body", e);
			}
			return out.toByteArray();
		}

		@Override
		protected Response<Object> parseNetworkResponse(NetworkResponse response) {
			try {
				String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
				Object result = type == null ? text : new Gson().fromJson(text, type);
				return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(Object result) {
			if (listener != null) {
				listener.dismissProgress();
				listener.requestSuccess((String) result);
			} else {
				jsonListener.requestSuccess(result);
			}
		}
	}
}
