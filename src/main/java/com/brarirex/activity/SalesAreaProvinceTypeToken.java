/*
 * Subclasses Gson's TypeToken so that getType() returns List<ProvinceBean> for parsing province
 * JSON.
 */
package com.brarirex.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class SalesAreaProvinceTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>> {
    final SalesAreaActivity activity;

    SalesAreaProvinceTypeToken(SalesAreaActivity activity) {
        this.activity = activity;
    }
}
