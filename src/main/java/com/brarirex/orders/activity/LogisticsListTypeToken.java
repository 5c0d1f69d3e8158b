package com.brarirex.orders.activity;

import com.brarirex.bean.ReasonBean;

import java.util.List;

/**
 * Type token for the logistics company list cached in logistics.txt, whose entries have the
 * ReasonBean.Reason shape.
 */
class LogisticsListTypeToken extends com.google.gson.reflect.TypeToken<List<ReasonBean.Reason>> {
    final SellSendDetailActivity activity;

    /**
     * Gson reads the list type from this subclass's declaration. The activity is only held.
     */
    LogisticsListTypeToken(SellSendDetailActivity activity) {
        this.activity = activity;
    }
}
