package com.brarirex.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

/**
 * Carries the generic type List<CategoryFirstBean> so it can be handed to the parser at runtime.
 */
class PurchaseGoodsCallbackTypeToken extends com.a.a.c.a_2<List<CategoryFirstBean>> {
    final PurchaseGoodsCallback callback;

    PurchaseGoodsCallbackTypeToken(PurchaseGoodsCallback callback) {
        this.callback = callback;
    }
}
