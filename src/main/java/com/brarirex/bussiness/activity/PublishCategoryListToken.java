/*
 * Captures the generic type List<CategoryFirstBean> so Gson can parse a category list into typed
 * beans via getType().
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.CategoryFirstBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PublishCategoryListToken
  extends TypeToken<List<CategoryFirstBean>>
{
  final PublishSourcing sourcing;
  
  PublishCategoryListToken(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
}
