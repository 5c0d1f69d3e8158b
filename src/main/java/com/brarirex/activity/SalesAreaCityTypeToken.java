package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

/**
 * Carries the generic type List<ProvinceBean>, bound to the callback.
 */
class SalesAreaCityTypeToken extends com.a.a.c.a_2<List<ProvinceBean>> {
    final SalesAreaCityCallback callback;

    SalesAreaCityTypeToken(SalesAreaCityCallback callback) {
        this.callback = callback;
    }
}
