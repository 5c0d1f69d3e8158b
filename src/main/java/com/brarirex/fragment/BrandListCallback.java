/*
 * Subclassing TypeToken keeps List<BrandBean> available at runtime, so Gson can read a JSON array
 * into that list type; it also carries the listener that asked for it.
 */
package com.brarirex.fragment;

import com.brarirex.bean.BrandBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<BrandBean> for Gson.
 */
class BrandListCallback extends TypeToken<List<BrandBean>> {
	final BrandRequestListener listener;

	BrandListCallback(BrandRequestListener listener) {
		this.listener = listener;
	}
}
