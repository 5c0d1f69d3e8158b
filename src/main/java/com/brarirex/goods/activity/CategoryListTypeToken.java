/*
 * Subclasses Gson's TypeToken so that the generic type List<CategoryFirstBean> survives erasure
 * and Gson can build typed beans from the cached JSON.
 */
package com.brarirex.goods.activity;

import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class CategoryListTypeToken extends
		com.google.gson.reflect.TypeToken<List<CategoryFirstBean>> {
final CategoryActivity categoryActivity;

 CategoryListTypeToken( CategoryActivity categoryActivity){
this.categoryActivity=categoryActivity;

}
}
