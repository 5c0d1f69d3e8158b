package com.brarirex.search.activity;

import com.brarirex.bean.SearchShopFilter;
import com.a.a.c.a_2;

/**
 * Anonymous subclass whose b() supplies the generic SearchShopFilter type for the parser.
 */
class BrandFilterType extends a_2<SearchShopFilter>{
	final  BrandRequestListener listener;
	
	BrandFilterType(BrandRequestListener listener){
		this.listener = listener;
	}
}
