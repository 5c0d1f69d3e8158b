/*
 * Gson type token for List<SupplierNewBean>, used by SupplierNewLoadListener to parse retDatas
 * into that generic list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SupplierNewBean;

import java.util.List;

class SupplierNewTypeToken extends com.google.gson.reflect.TypeToken<List<SupplierNewBean>> {
    final SupplierNewLoadListener listener;

    SupplierNewTypeToken(SupplierNewLoadListener listener) {
        super();
        this.listener = listener;
    }
}
