package com.brarirex.shop.activity;

import com.brarirex.bean.ProviderProductBean2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<ProviderProductBean2> for parsing the shop's goods.
 */
class ProviderProductList2Type extends TypeToken<List<ProviderProductBean2>> {
}
