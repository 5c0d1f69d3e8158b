/*
 * Gson TypeToken subclass carrying the List<ProvinceBean> type for parsing province arrays. The
 * activity field is not read here.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class ProvinceTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>> {

    final SearchPictureActivity activity;

    ProvinceTypeToken(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }
}
