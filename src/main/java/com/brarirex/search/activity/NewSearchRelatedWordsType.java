/*
 * Gson type token for a List of SearchRelatedWordBean. Subclassing TypeToken keeps the generic
 * element type at runtime, so NewSearchRequestCallback can parse the list.
 */
package com.brarirex.search.activity;

import com.brarirex.bean.SearchRelatedWordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewSearchRelatedWordsType extends TypeToken<List<SearchRelatedWordBean>> {

	final NewSearchRequestCallback callback;

	NewSearchRelatedWordsType(NewSearchRequestCallback callback) {
		super();
		this.callback = callback;
	}

}
