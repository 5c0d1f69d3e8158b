package com.brarirex.nearby.db;

import com.brarirex.bean.CategorySecondBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<CategorySecondBean> for parsing a stored category's children.
 */
class CategorySecondListType extends TypeToken<List<CategorySecondBean>> {
}
