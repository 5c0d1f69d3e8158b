package com.brarirex.bussiness.activity;

import com.brarirex.bean.SeekPriceDetailBuyBean;

/**
 * Type token for SeekPriceDetailBuyBean.
 */
class SeekPriceDetailTypeToken extends com.a.a.c.a_2<SeekPriceDetailBuyBean> {
    final SeekPriceDetailRequestListener owner;

    SeekPriceDetailTypeToken(SeekPriceDetailRequestListener owner) {
        this.owner = owner;
    }
}
