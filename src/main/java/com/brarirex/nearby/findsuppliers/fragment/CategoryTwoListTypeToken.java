package com.brarirex.nearby.findsuppliers.fragment;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

import com.a.a.c.a_2;

/**
 * Carries the same list type for parsing second-level categories.
 */
class CategoryTwoListTypeToken extends a_2<List<CategoryFirstBean>> {
	final SelectSubscribeFragmentTwo fragment;

	CategoryTwoListTypeToken(SelectSubscribeFragmentTwo fragment) {
		this.fragment = fragment;
	}
}
