package com.brarirex.bussiness.fragment;

import com.a.a.c.a_2;
import com.brarirex.bean.SeekPriceListBuyBean;

import java.util.List;

class SeekPriceListBuyTypeToken extends a_2<List<SeekPriceListBuyBean>> {

    final SeekPriceListBuyRequestListener listener;

    SeekPriceListBuyTypeToken(SeekPriceListBuyRequestListener requestListener) {
        this.listener = requestListener;
    }
}
