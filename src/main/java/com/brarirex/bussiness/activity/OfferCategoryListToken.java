/*
 * Gson type token whose getType() yields List<CategoryFirstBean>, so OfferCategoryLoadListener can
 * parse a JSON array into that generic list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class OfferCategoryListToken extends com.google.gson.reflect.TypeToken<List<CategoryFirstBean>> {
    final OfferCategoryLoadListener listener;

    OfferCategoryListToken(OfferCategoryLoadListener listener) {
        super();
        this.listener = listener;
    }
}
