package com.brarirex.bussiness.activity;

import com.a.a.c.TypeToken;
import com.brarirex.bean.SupplierNewBean;

import java.util.List;

class SupplierNewListTypeToken extends TypeToken<List<SupplierNewBean>> {

    SupplierNewListTypeToken(SupplierNewListListener supplierlistlistener)
    {
this.listener=supplierlistlistener;
    }
final SupplierNewListListener listener;
}
