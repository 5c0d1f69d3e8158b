/*
 * Captures the generic type List<ProvinceBean> so Gson can parse a province list into typed beans
 * through getType().
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProvinceListTypeToken
  extends TypeToken<List<ProvinceBean>>
{
  final PublishSourcing sourcing;
  
  ProvinceListTypeToken(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
}
