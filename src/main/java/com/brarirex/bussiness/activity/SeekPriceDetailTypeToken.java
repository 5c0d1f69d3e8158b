/*
 * A Gson TypeToken supplying SeekPriceDetailBuyBean as the parse target for
 * SeekPriceDetailRequestListener.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SeekPriceDetailBuyBean;

class SeekPriceDetailTypeToken extends com.google.gson.reflect.TypeToken<SeekPriceDetailBuyBean> {
    final SeekPriceDetailRequestListener owner;

    SeekPriceDetailTypeToken(SeekPriceDetailRequestListener owner) {
        this.owner = owner;
    }
}
