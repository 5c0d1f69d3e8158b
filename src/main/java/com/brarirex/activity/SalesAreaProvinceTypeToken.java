package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

/**
 * Carries the generic type List<ProvinceBean> for the parser.
 */
class SalesAreaProvinceTypeToken extends com.a.a.c.a_2<List<ProvinceBean>> {
    final SalesAreaActivity activity;

    SalesAreaProvinceTypeToken(SalesAreaActivity activity) {
        this.activity = activity;
    }
}
