/*
 * Subclasses Gson's TypeToken so getType() yields List<ProvinceBean> for
 * ProvinceListRequestListener to parse into.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken extends
		com.google.gson.reflect.TypeToken<List<ProvinceBean>> {

	final ProvinceListRequestListener outer;
	ProvinceListTypeToken(ProvinceListRequestListener outer) {
		this.outer = outer;
	}
}
