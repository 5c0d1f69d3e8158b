/*
 * Gson type token that captures List<ProvinceBean>, so CityLoadListener can deserialize a generic
 * list of provinces from JSON.
 */
package com.brarirex.member.address.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListTypeToken extends TypeToken<List<ProvinceBean>> {
	final CityLoadListener outerListener;

	CityListTypeToken(CityLoadListener cityLoadListener) {
		this.outerListener = cityLoadListener;
	}
}
