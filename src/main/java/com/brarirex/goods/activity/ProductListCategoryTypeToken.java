/*
 * TypeToken subclass whose getType gives List<CategoryFirstBean>, letting Gson keep the element
 * type when CategoryListener parses the category tree.
 */
package com.brarirex.goods.activity;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListCategoryTypeToken extends TypeToken<List<CategoryFirstBean>>
{
    final CategoryListener listener;
    
    ProductListCategoryTypeToken(
            final CategoryListener listener)
    {
        this.listener = listener;
    }
}
