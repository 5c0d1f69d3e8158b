/*
 * A Gson TypeToken that supplies PriceDetailSellerBean as the parse target for
 * PriceDetailSellRequestListener.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.PriceDetailSellerBean;

class PriceDetailSellTypeToken extends com.google.gson.reflect.TypeToken<PriceDetailSellerBean> {
    final PriceDetailSellRequestListener owner;

    PriceDetailSellTypeToken(PriceDetailSellRequestListener owner) {
        this.owner = owner;
    }
}
