/*
 * Subclasses Gson's TypeToken so that getType() yields List<CategoryFirstBean> for parsing
 * category JSON.
 */
package com.brarirex.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class PurchaseGoodsCallbackTypeToken extends com.google.gson.reflect.TypeToken<List<CategoryFirstBean>> {
    final PurchaseGoodsCallback callback;

    PurchaseGoodsCallbackTypeToken(PurchaseGoodsCallback callback) {
        this.callback = callback;
    }
}
