/*
 * Keeps the List of ProvinceBean generic type available at runtime for Gson. The
 * BusinessListActivity reference is only stored here.
 */
package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class BusinessProvinceListTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>>
{
	
	final BusinessListActivity activity;
	
	BusinessProvinceListTypeToken(BusinessListActivity activity)
	{
		this.activity = activity;
	}
}
