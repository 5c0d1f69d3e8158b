/*
 * Gson TypeToken subclass whose captured type is List<ProvinceBean>, letting Gson parse a JSON
 * array into a typed province list.
 */
package com.brarirex.orders.after.activity;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<ProvinceBean>> {
	
	final ReturnAddNewAddressActivity activity;
	
	ProvinceListTypeToken(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}
}
