package com.brarirex.member.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken extends
		com.a.a.c.a_2<List<ProvinceBean>> {

	final ProvinceListRequestListener outer;
	ProvinceListTypeToken(ProvinceListRequestListener outer) {
		this.outer = outer;
	}
}
