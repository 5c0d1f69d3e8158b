/*
 * Keeps the List of CategoryFirstBean generic type at runtime so PurchaseCategoryRequestListener
 * can parse retDatas. The listener reference is only stored.
 */
package com.brarirex.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class PurchaseCategoryListTypeToken extends com.google.gson.reflect.TypeToken<List<CategoryFirstBean>>
{
	
	final PurchaseCategoryRequestListener listener;
	
	PurchaseCategoryListTypeToken(PurchaseCategoryRequestListener listener)
	{
		this.listener = listener;
	}
}
