package com.brarirex.search.activity;

import com.brarirex.bean.SearchShopFilter;
import com.google.gson.reflect.TypeToken;

/**
 * Its getType() supplies the generic SearchShopFilter type for the parser.
 */
class BrandFilterType extends TypeToken<SearchShopFilter>{
	final  BrandRequestListener listener;
	
	BrandFilterType(BrandRequestListener listener){
		this.listener = listener;
	}
}
