/*
 * Gson TypeToken that captures List<CategoryFirstBean> for the second-level screen; the given
 * fragment is only stored.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CategoryTwoListTypeToken extends TypeToken<List<CategoryFirstBean>> {
	final SelectSubscribeFragmentTwo fragment;

	CategoryTwoListTypeToken(SelectSubscribeFragmentTwo fragment) {
		this.fragment = fragment;
	}
}
