package com.brarirex.nearby.findsuppliers.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the generic type List<CategoryFirstBean> for the JSON parser.
 */
class CategoryTypeToken extends TypeToken<List<CategoryFirstBean>> {
	/**
	 * Being a subclass keeps List<CategoryFirstBean> past erasure, and getType() reads it back.
	 */
	final SubscribeCategoryDetailActivity activity;

	CategoryTypeToken(SubscribeCategoryDetailActivity activity) {
		this.activity = activity;
	}
}
