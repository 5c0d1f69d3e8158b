/*
 * Gson TypeToken subclass that captures List<SupplierBean> so the supplier JSON array parses into
 * typed beans. The stored listener is not read.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SupplierBean;

import java.util.List;

class PictureSupplierListToken extends com.google.gson.reflect.TypeToken<List<SupplierBean>> {

    final PictureSupplierListListener listener;

    PictureSupplierListToken(PictureSupplierListListener supplierlistlistener2) {
        super();
        listener = supplierlistlistener2;
    }
}
