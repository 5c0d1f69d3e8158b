/*
 * A Gson TypeToken that keeps List<SearchGoodsBean> as the parse type for
 * ProductNameSearchListener.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SearchGoodsBean;

import java.util.List;

class ProductNameTypeToken extends com.google.gson.reflect.TypeToken<List<SearchGoodsBean>> {
    final ProductNameSearchListener owner;

    ProductNameTypeToken(ProductNameSearchListener owner) {
        this.owner = owner;
    }
}
