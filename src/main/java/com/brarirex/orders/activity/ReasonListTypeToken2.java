/*
 * Gson type token for a list of ReasonBean.Reason, holding a reference to an order details
 * activity.
 */
package com.brarirex.orders.activity;

import com.brarirex.bean.ReasonBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReasonListTypeToken2 extends TypeToken<List<ReasonBean.Reason>> {
    final MyOrderDetailsActivity activity;

    ReasonListTypeToken2(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
}
