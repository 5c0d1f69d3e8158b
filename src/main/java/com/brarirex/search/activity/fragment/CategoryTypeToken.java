/*
 * Gives Gson the generic type List<CategoryFirstBean> through TypeToken's getType(); the listener
 * field is only stored.
 */
package com.brarirex.search.activity.fragment;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryTypeToken extends TypeToken<List<CategoryFirstBean>> {
	final CategoryRequestListener listener;

	CategoryTypeToken(CategoryRequestListener listener) {
		this.listener = listener;
	}

}
