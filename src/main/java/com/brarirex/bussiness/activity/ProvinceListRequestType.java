package com.brarirex.bussiness.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

/**
 * Type token for List<ProvinceBean>, used when parsing the province response.
 */
class ProvinceListRequestType extends com.a.a.c.a_2<List<ProvinceBean>> {
    final ProvinceListRequestListener owner;

    ProvinceListRequestType(ProvinceListRequestListener owner) {
        this.owner = owner;
    }
}
