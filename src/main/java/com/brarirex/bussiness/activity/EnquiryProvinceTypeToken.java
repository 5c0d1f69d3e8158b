/*
 * Subclasses Gson's TypeToken so the generic type List<ProvinceBean> survives erasure and can be
 * read with getType() when parsing.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

class EnquiryProvinceTypeToken extends com.google.gson.reflect.TypeToken<List<ProvinceBean>> {
    final EnquiryPublishActivity activity;

    EnquiryProvinceTypeToken(EnquiryPublishActivity activity) {
        this.activity = activity;
    }
}
