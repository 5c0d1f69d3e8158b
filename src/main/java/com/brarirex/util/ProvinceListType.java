package com.brarirex.util;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<ProvinceBean> for parsing the province tree.
 */
class ProvinceListType extends TypeToken<List<ProvinceBean>> {
}
