/*
 * Subclassing TypeToken keeps the List of ProvinceBean type argument at runtime, so
 * BusinessCityRequestListener can hand Gson the full generic type when parsing provinces.
 */
package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class BusinessCityListTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>>
{
	
	final BusinessCityRequestListener listener;
	
	BusinessCityListTypeToken(BusinessCityRequestListener listener)
	{
		this.listener = listener;
	}
}
