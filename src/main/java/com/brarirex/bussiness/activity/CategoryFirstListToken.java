/*
 * Subclassing Gson's TypeToken captures the generic type List<CategoryFirstBean>, so getType
 * returns the list type together with its element type.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryFirstListToken extends TypeToken<List<CategoryFirstBean>> {

    final SearchAndEnquiryActivity activity;

    CategoryFirstListToken(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }
}
