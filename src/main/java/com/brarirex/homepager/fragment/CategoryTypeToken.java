/*
 * A Gson TypeToken for List<CategoryFirstBean>, used by CategoryRequestListener. It keeps a
 * reference to that listener, while the captured type alone drives parsing.
 */
package com.brarirex.homepager.fragment;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryTypeToken extends TypeToken<List<CategoryFirstBean>> {
    final CategoryRequestListener requestListener;

    CategoryTypeToken(CategoryRequestListener requestListener)
    {
        this.requestListener = requestListener;
    }
}
