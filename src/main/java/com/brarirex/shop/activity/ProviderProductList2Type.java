package com.brarirex.shop.activity;

import com.brarirex.bean.ProviderNewestProductBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<ProviderNewestProductBean> for parsing the shop's goods.
 */
class ProviderProductList2Type extends TypeToken<List<ProviderNewestProductBean>> {
}
