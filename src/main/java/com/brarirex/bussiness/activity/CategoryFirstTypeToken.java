/*
 * Subclassing TypeToken with List<CategoryFirstBean> keeps the element type at runtime, so
 * getType() gives Gson the full generic list type.
 */
package com.brarirex.bussiness.activity;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class CategoryFirstTypeToken extends TypeToken<List<CategoryFirstBean>> {
    final CommitOfferActivity activity;

    CategoryFirstTypeToken(CommitOfferActivity activity)
    {
this.activity = activity;
    }
}
