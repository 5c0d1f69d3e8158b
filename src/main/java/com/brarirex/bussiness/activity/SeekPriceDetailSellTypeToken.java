/*
 * Subclasses Gson's TypeToken so getType() yields SeekPriceDetailSellBean for the seller request
 * listener's fromJson call.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SeekPriceDetailSellBean;
import com.google.gson.reflect.TypeToken;

class SeekPriceDetailSellTypeToken extends TypeToken<SeekPriceDetailSellBean> {
    final SeekPriceDetailSellRequestListener activity;

    SeekPriceDetailSellTypeToken(SeekPriceDetailSellRequestListener activity) {
        this.activity = activity;
    }
}
