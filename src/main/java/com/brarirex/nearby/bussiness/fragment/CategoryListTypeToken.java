/*
 * Captures List<CategoryFirstBean> as a generic Type through a TypeToken subclass, for
 * CategoryRequestListener to parse the category list.
 */
package com.brarirex.nearby.bussiness.fragment;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CategoryFirstBean>> {

    final CategoryRequestListener listener;

    CategoryListTypeToken(CategoryRequestListener listener) {
        this.listener = listener;
    }

}
