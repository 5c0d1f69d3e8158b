package com.brarirex.orders.activity;

import com.brarirex.bean.ReasonBean;

import java.util.List;

/**
 * Type token for the generic List<ReasonBean.Reason> type.
 */
class LogisticsListTypeToken extends com.google.gson.reflect.TypeToken<List<ReasonBean.Reason>> {
    final SellSendDetailActivity activity;

    LogisticsListTypeToken(SellSendDetailActivity activity) {
        this.activity = activity;
    }
}
