/*
 * Subclasses Gson's TypeToken so that getType() yields List<SearchBussinessBean> for parsing
 * business-list JSON; the stored listener is never read.
 */
package com.brarirex.search.activity.fragment;

import com.brarirex.bean.SearchBussinessBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BusinessListTypeToken extends TypeToken<List<SearchBussinessBean>> {
	final BusinessListRequestListener listener;

	BusinessListTypeToken(BusinessListRequestListener listener) {
		this.listener = listener;
	}

}
