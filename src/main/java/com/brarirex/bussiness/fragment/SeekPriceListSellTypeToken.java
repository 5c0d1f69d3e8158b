/*
 * Extending TypeToken preserves List<SeekPriceListSellBean> at runtime, so Gson can turn the
 * retDatas array into typed beans.
 */
package com.brarirex.bussiness.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.SeekPriceListSellBean;

import java.util.List;

class SeekPriceListSellTypeToken extends TypeToken<List<SeekPriceListSellBean>> {

    final SeekPriceListSellRequestListener listener;

    SeekPriceListSellTypeToken(SeekPriceListSellRequestListener requestListener) {
        this.listener = requestListener;
    }
}
