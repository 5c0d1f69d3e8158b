/*
 * Gson type token for List<GoodsListItemBean>, used by ProductListRequestListener to parse the
 * "retDatas" goods page.
 */
package com.brarirex.fragment;

import com.brarirex.bean.GoodsListItemBean;

import java.util.List;

class ProductListType extends com.google.gson.reflect.TypeToken<List<GoodsListItemBean>> {
    final ProductListRequestListener listener;

    ProductListType(ProductListRequestListener productListRequestListener) {
        listener = productListRequestListener;
    }
}
