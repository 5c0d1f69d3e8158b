/*
 * Gson TypeToken subclass that captures the generic type List<ReasonBean.Reason> for deserializing
 * a JSON array of reasons.
 */
package com.brarirex.orders.fragment;

import com.brarirex.bean.ReasonBean;

import java.util.List;

class ReasonTypeToken extends com.google.gson.reflect.TypeToken<List<ReasonBean.Reason>> {
    final OrderStatusFragment fragment;
    ReasonTypeToken(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }
}
