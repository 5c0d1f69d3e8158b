/*
 * POST builder whose body is one string with a chosen media type, by default UTF-8 plain text.
 * Because createBody is overridden, parameters and a file set through the parent are not sent,
 * while headers still are.
 */
package com.galnovex.sns.im.http.utils.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 以字符串为请求体的 POST
 */
public class PostStringBuilder extends BaseBuilder {

	/**
	 * Callers can pass this to mediaType to send the content as UTF-8 JSON.
	 */
	public static final MediaType JSON_DEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

	private String content;
	private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

	public PostStringBuilder() {
		super("POST");
	}

	public PostStringBuilder content(String content) {
		this.content = content;
		return this;
	}

	public PostStringBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	@Override
	protected RequestBody createBody() {
		// A null content becomes an empty body rather than failing.
		return RequestBody.create(mediaType, content == null ? "" : content);
	}
}
