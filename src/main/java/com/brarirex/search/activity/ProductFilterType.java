/*
 * Gson type token for SearchProductFilter, so ProductFilterRequestCallback can pass a Type to
 * Gson.fromJson.
 */
package com.brarirex.search.activity;

import com.brarirex.bean.SearchProductFilter;
import com.google.gson.reflect.TypeToken;

class ProductFilterType extends TypeToken<SearchProductFilter> {

	final ProductFilterRequestCallback callback;

	ProductFilterType(ProductFilterRequestCallback callback) {
		super();
		this.callback = callback;
	}

}
