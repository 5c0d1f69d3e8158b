/*
 * Subclassing TypeToken keeps List<SeekPriceListBuyBean> available at runtime, so Gson can decode
 * the JSON array into typed beans.
 */
package com.brarirex.bussiness.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.SeekPriceListBuyBean;

import java.util.List;

class SeekPriceListBuyTypeToken extends TypeToken<List<SeekPriceListBuyBean>> {

    final SeekPriceListBuyRequestListener listener;

    SeekPriceListBuyTypeToken(SeekPriceListBuyRequestListener requestListener) {
        this.listener = requestListener;
    }
}
