package com.brarirex.bussiness.activity;

import com.brarirex.bean.SearchGoodsBean;

import java.util.List;

/**
 * Type token for List<SearchGoodsBean>.
 */
class ProductNameTypeToken extends com.a.a.c.a_2<List<SearchGoodsBean>> {
    final ProductNameSearchListener owner;

    ProductNameTypeToken(ProductNameSearchListener owner) {
        this.owner = owner;
    }
}
