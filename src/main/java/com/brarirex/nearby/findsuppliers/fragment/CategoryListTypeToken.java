/*
 * Gson TypeToken that captures List<CategoryFirstBean> so a JSON array deserializes into category
 * beans; the fragment is only stored.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CategoryListTypeToken extends TypeToken<List<CategoryFirstBean>> {
	final SelectSubscribeFragmentOne fragment;

	CategoryListTypeToken(SelectSubscribeFragmentOne fragment) {
		this.fragment = fragment;
	}
}
