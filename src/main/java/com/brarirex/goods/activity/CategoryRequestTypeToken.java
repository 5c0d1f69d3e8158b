package com.brarirex.goods.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

/**
 * Captures the generic list type for the parser used on the server response.
 */
class CategoryRequestTypeToken extends
		com.a.a.c.a_2<List<CategoryFirstBean>> {
	final CategoryRequestListener listener;


	CategoryRequestTypeToken(CategoryRequestListener listener) {
		this.listener = listener;
	}
}
