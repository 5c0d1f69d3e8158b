/*
 * Subclasses Gson's TypeToken so that getType() returns List<ProvinceBean> for parsing the
 * province reply.
 */
package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class SalesAreaCityTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>> {
    final SalesAreaCityCallback callback;

    SalesAreaCityTypeToken(SalesAreaCityCallback callback) {
        this.callback = callback;
    }
}
