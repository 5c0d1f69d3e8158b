package com.brarirex.shop.activity.fragment;

import com.brarirex.bean.ProviderProductBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<ProviderProductBean> for parsing a page of a shop's goods.
 */
class ProviderProductListType extends TypeToken<List<ProviderProductBean>> {
}
