/*
 * Subclassing Gson's TypeToken captures List<CategoryFirstBean>, and CategoryLoadListener passes
 * the resulting type to Gson.fromJson.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryTypeToken extends TypeToken<List<CategoryFirstBean>> {

    final CategoryLoadListener owner;

    CategoryTypeToken(CategoryLoadListener owner) {
        this.owner = owner;
    }
}
