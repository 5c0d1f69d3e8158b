/*
 * Gson type token for List<ProvinceBean>. Because it subclasses with a fixed type argument,
 * getType() keeps the element type that ReturnAddressCityListener needs to parse provinces.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProvinceListTypeToken2 extends TypeToken<List<ProvinceBean>>{

	final ReturnAddressCityListener returnAddressCityListener;
	
	ProvinceListTypeToken2(ReturnAddressCityListener returnAddressCityListener) {
		super();
		this.returnAddressCityListener = returnAddressCityListener;
	}
	
	
}
