/*
 * Gson type token for a List of SearchRelatedWordBean. Subclassing TypeToken keeps the generic
 * element type at runtime, so ProductRelatedWordsCallback can parse the list.
 */
package com.brarirex.search.activity;

import com.brarirex.bean.SearchRelatedWordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductRelatedWordsType extends TypeToken<List<SearchRelatedWordBean>> {

	final ProductRelatedWordsCallback callback;

	ProductRelatedWordsType(ProductRelatedWordsCallback callback) {
		super();
		this.callback = callback;
	}

}
