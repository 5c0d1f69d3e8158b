/*
 * Gson TypeToken subclass that captures List<CategoryFirstBean>, so getType() gives Gson the
 * generic element type; the parent field is only stored.
 */
package com.brarirex.search.activity;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CategoryFirstBean>> {
    final CategoryRequestListener parent;

    CategoryListTypeToken(CategoryRequestListener parent) {
        this.parent = parent;
    }
}
