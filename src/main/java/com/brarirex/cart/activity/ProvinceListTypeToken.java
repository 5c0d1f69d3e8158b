/*
 * Subclassing TypeToken captures List<ProvinceBean> at runtime, so Gson can read a JSON array into
 * a typed list despite erasure.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<ProvinceBean>>{
    final PointSelflActivity activity;

    ProvinceListTypeToken(PointSelflActivity pointSelflActivity) {
        activity=pointSelflActivity;
    }


}
