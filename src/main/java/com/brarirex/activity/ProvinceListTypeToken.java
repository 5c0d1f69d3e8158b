/*
 * Keeps the List of ProvinceBean generic type at runtime so CityListRequestListener can parse
 * provinces. The listener reference is only stored.
 */
package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>>
{
	
	final CityListRequestListener listener;
	
	ProvinceListTypeToken(CityListRequestListener listener)
	{
		this.listener = listener;
	}
}
