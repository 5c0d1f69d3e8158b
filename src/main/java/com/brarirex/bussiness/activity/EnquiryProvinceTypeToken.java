package com.brarirex.bussiness.activity;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

/**
 * Captures the generic type List<ProvinceBean> for the JSON parser.
 */
class EnquiryProvinceTypeToken extends com.a.a.c.a_2<List<ProvinceBean>> {
    final EnquiryPublishActivity activity;

    EnquiryProvinceTypeToken(EnquiryPublishActivity activity) {
        this.activity = activity;
    }
}
