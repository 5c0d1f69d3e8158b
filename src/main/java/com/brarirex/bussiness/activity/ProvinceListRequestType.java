/*
 * A Gson TypeToken supplying List<ProvinceBean> as the parse type for ProvinceListRequestListener.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class ProvinceListRequestType extends com.google.gson.reflect.TypeToken<List<ProvinceBean>> {
    final ProvinceListRequestListener owner;

    ProvinceListRequestType(ProvinceListRequestListener owner) {
        this.owner = owner;
    }
}
