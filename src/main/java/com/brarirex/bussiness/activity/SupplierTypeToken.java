/*
 * Gson type token for List<SupplierBean>, used by SupplierLoadListener to parse suppliersList into
 * that generic list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SupplierBean;

import java.util.List;

class SupplierTypeToken extends com.google.gson.reflect.TypeToken<List<SupplierBean>> {
    final SupplierLoadListener listener;

    SupplierTypeToken(SupplierLoadListener listener) {
        super();
        this.listener = listener;
    }
}
