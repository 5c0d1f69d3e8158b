/*
 * Gson type token that captures List of LogistBean so a JSON array can be parsed into that generic
 * type; it holds its listener.
 */
package com.brarirex.orders.activity;

import com.brarirex.bean.LogisticsListResultBean;

import java.util.List;

class LogistListTypeToken extends com.google.gson.reflect.TypeToken<List<LogisticsListResultBean.LogistBean>> {
    final RouteLogisticsListener owner;

    LogistListTypeToken(RouteLogisticsListener owner) {
        this.owner = owner;
    }
}
