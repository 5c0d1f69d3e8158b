/*
 * Subclassing TypeToken with List<SupplierBean> keeps the element type at runtime, so Gson can
 * parse the supplier search results.
 */
package com.brarirex.bussiness.activity;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.SupplierBean;

import java.util.List;

class SupplierListTypeToken extends TypeToken<List<SupplierBean>> {
    final SupplierListListener listener;

    SupplierListTypeToken(SupplierListListener listener) {
this.listener = listener;
    }
}
