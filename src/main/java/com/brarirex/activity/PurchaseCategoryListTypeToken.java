package com.brarirex.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

/**
 * Type token for parsing a List<CategoryFirstBean>.
 */
class PurchaseCategoryListTypeToken extends com.a.a.c.a_2<List<CategoryFirstBean>>
{
	
	final PurchaseCategoryRequestListener listener;
	
	PurchaseCategoryListTypeToken(PurchaseCategoryRequestListener listener)
	{
		this.listener = listener;
	}
}
