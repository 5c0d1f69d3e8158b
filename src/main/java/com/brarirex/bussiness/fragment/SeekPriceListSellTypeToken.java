package com.brarirex.bussiness.fragment;

import com.a.a.c.a_2;
import com.brarirex.bean.SeekPriceListSellBean;

import java.util.List;

class SeekPriceListSellTypeToken extends a_2<List<SeekPriceListSellBean>> {

    final SeekPriceListSellRequestListener listener;

    SeekPriceListSellTypeToken(SeekPriceListSellRequestListener requestListener) {
        this.listener = requestListener;
    }
}
