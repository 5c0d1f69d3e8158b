/*
 * Keeps the List of CategoryFirstBean generic type at runtime for Gson. The
 * PurchaseCategoryActivity reference is only stored.
 */
package com.brarirex.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class CategoryFirstListTypeToken extends com.google.gson.reflect.TypeToken<List<CategoryFirstBean>>
{
	
	final PurchaseCategoryActivity activity;
	
	CategoryFirstListTypeToken(PurchaseCategoryActivity activity)
	{
		this.activity = activity;
	}
}
