/*
 * Gson type token for a list of ProvinceBean, holding the edit-info activity; it adds nothing
 * beyond the generic type.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProvinceListType extends TypeToken<List<ProvinceBean>> {
   final EditUserInfoActivity activity;

   ProvinceListType(EditUserInfoActivity activity) {
      this.activity = activity;
   }
}
