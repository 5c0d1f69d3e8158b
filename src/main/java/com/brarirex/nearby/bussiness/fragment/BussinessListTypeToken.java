/*
 * Subclasses Gson's TypeToken so getType() returns the full List<SearchBussinessBean> type that
 * NearListRequestListener hands to fromJson.
 */
package com.brarirex.nearby.bussiness.fragment;

import com.brarirex.bean.SearchBussinessBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BussinessListTypeToken extends TypeToken<List<SearchBussinessBean>> {

    final NearListRequestListener requestListener;

    BussinessListTypeToken(NearListRequestListener requestListener) {
        this.requestListener = requestListener;
    }

}
