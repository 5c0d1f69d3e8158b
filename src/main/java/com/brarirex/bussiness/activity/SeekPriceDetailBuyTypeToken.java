/*
 * Subclasses Gson's TypeToken so getType() returns SeekPriceDetailBuyBean for the buyer request
 * listener to pass to fromJson.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.SeekPriceDetailBuyBean;
import com.google.gson.reflect.TypeToken;

/** 
 * 询价详情的实体类型。
 *
 */
class SeekPriceDetailBuyTypeToken extends TypeToken<SeekPriceDetailBuyBean> {
    final SeekPriceDetailBuyRequestListener activity;

    SeekPriceDetailBuyTypeToken(SeekPriceDetailBuyRequestListener activity) {
        this.activity = activity;
    }
}
