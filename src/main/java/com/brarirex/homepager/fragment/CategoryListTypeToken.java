/*
 * A TypeToken subclass that captures List<CategoryFirstBean>, so Gson can recover the erased
 * element type. It also holds the fragment reference.
 */
package com.brarirex.homepager.fragment;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CategoryFirstBean>> {
    final HomepageFragment owner;

    CategoryListTypeToken(HomepageFragment fragment)
    {
        owner = fragment;
    }
}
