package com.brarirex.bussiness.activity;

import com.brarirex.bean.SupplierBean;

import java.util.List;

/**
 * Carries the generic type List<SupplierBean> so the parser can rebuild the supplier list.
 */
class SupplierListTypeToken2 extends com.google.gson.reflect.TypeToken<List<SupplierBean>> {

    final SupplierListListener2 listener;

    SupplierListTypeToken2(SupplierListListener2 supplierlistlistener2) {
        super();
        listener = supplierlistlistener2;
    }
}
