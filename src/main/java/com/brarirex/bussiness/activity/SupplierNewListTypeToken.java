/*
 * Subclassing TypeToken with List<SupplierNewBean> keeps the generic type at runtime, so Gson can
 * parse the grouped supplier data into typed beans.
 */
package com.brarirex.bussiness.activity;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.SupplierNewBean;

import java.util.List;

class SupplierNewListTypeToken extends TypeToken<List<SupplierNewBean>> {

    SupplierNewListTypeToken(SupplierNewListListener listener)
    {
this.listener=listener;
    }
final SupplierNewListListener listener;
}
