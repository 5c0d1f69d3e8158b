/*
 * Subclasses Gson's TypeToken to carry List<CategoryFirstBean> past erasure, letting the request
 * listener parse retDatas into typed beans.
 */
package com.brarirex.goods.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class CategoryRequestTypeToken extends
		com.google.gson.reflect.TypeToken<List<CategoryFirstBean>> {
	final CategoryRequestListener listener;


	CategoryRequestTypeToken(CategoryRequestListener listener) {
		this.listener = listener;
	}
}
