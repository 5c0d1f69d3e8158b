/*
 * Gson type token that captures List<ProvinceBean> through its generic superclass, for
 * deserializing province lists for AddNewAddressActivity.
 */
package com.brarirex.member.address.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<ProvinceBean>> {
	final AddNewAddressActivity activity;

	ProvinceListTypeToken(AddNewAddressActivity activity) {
		this.activity = activity;
	}
}
