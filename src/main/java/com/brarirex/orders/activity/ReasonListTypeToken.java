package com.brarirex.orders.activity;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.ReasonBean;

import java.util.List;

// Carries the generic type of the reason list for JSON parsing.
class ReasonListTypeToken extends TypeToken<List<ReasonBean.Reason>> {
   final MyOrderBuyerSearchResultActivity activity;

   ReasonListTypeToken(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }
}
