package com.brarirex.bussiness.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

/**
 * Captures the generic type List of CategoryFirstBean so the JSON parser can build typed elements.
 */
class CategoryFirstTypeToken2 extends com.google.gson.reflect.TypeToken<List<CategoryFirstBean>> {
    final CategoryLoadListener2 listener;

    CategoryFirstTypeToken2(CategoryLoadListener2 listener) {
        super();
        this.listener = listener;
    }
}
