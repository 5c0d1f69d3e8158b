/*
 * Subclasses Gson's TypeToken so that getType() yields List<CategoryFirstBean> for parsing
 * category JSON.
 */
package com.brarirex.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class PurchaseGoodsCategoryTypeToken extends com.google.gson.reflect.TypeToken<List<CategoryFirstBean>> {
    final PurchaseGoodsActivity activity;

    PurchaseGoodsCategoryTypeToken(PurchaseGoodsActivity activity) {
        this.activity = activity;
    }
}
