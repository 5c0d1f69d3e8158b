package com.brarirex.bussiness.activity;

import com.a.a.c.TypeToken;
import com.brarirex.bean.SupplierBean;

import java.util.List;

class SupplierListTypeToken extends TypeToken<List<SupplierBean>> {
    final SupplierListListener listener;

    SupplierListTypeToken(SupplierListListener paramSupplierListListener) {
listener = paramSupplierListListener;
    }
}
