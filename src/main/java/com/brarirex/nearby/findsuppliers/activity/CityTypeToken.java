package com.brarirex.nearby.findsuppliers.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the generic type List<ProvinceBean> for parsing city.txt.
 */
class CityTypeToken extends TypeToken<List<ProvinceBean>> {
	/**
	 * Being a subclass keeps List<ProvinceBean> past erasure, and getType() reads it back.
	 */
	final SelectCategoryActivity activity;

	CityTypeToken(SelectCategoryActivity activity) {
		this.activity = activity;
	}
}
