/*
 * Gson type token for a list of ProvinceBean, used to parse the region-list JSON array into typed
 * province objects.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityProvinceListType extends TypeToken<List<ProvinceBean>> {
   final CityListRequestListener parent;

   CityProvinceListType(CityListRequestListener parent) {
      this.parent = parent;
   }
}
