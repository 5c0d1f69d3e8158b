/*
 * Captures the generic type List<CategoryFirstBean> for Gson; CategoryRequestListener calls
 * getType() on a new instance to parse the category list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListTypeToken
  extends TypeToken<List<CategoryFirstBean>>
{
  final CategoryRequestListener listener;
  
  CategoryListTypeToken(CategoryRequestListener listener)
  {
    this.listener = listener;
  }
}
