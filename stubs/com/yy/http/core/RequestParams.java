/* Stand-in for the outside HTTP helper library (com.yy.http): the form fields and files of one request. */
package com.yy.http.core;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		fields.put(key, value);
	}

	public void put(String key, File file) {
		if (file != null) {
			files.put(key, file);
		}
	}

	private List<NameValuePair> pairs() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return list;
	}

	/** The request body: url-encoded fields, or multipart when files were put. */
	public HttpEntity getEntity() {
		if (files.isEmpty()) {
			try {
				return new UrlEncodedFormEntity(pairs(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", "UTF-8");
		for (Map.Entry<String, String> e : fields.entrySet()) {
			builder.addTextBody(e.getKey(), e.getValue() == null ? "" : e.getValue(), text);
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			builder.addBinaryBody(e.getKey(), e.getValue(), ContentType.DEFAULT_BINARY, e.getValue().getName());
		}
		return builder.build();
	}

	@Override
	public String toString() {
		String s = URLEncodedUtils.format(pairs(), "UTF-8");
		for (Map.Entry<String, File> e : files.entrySet()) {
			s += (s.length() > 0 ? "&" : "") + e.getKey() + "=FILE:" + e.getValue().getPath();
		}
		return s;
	}
}
