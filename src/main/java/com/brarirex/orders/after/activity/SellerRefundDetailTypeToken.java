/*
 * Gson type token for SellerRefundDetailBean. SellerRefundDetailListener uses getType() as the
 * target type when parsing retDatas.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.bean.SellerRefundDetailBean;
import com.google.gson.reflect.TypeToken;

class SellerRefundDetailTypeToken extends TypeToken<SellerRefundDetailBean> {
    
    final SellerRefundDetailListener parent;

    SellerRefundDetailTypeToken(SellerRefundDetailListener sellerRefundDetailListener) {
        super();
        this.parent = sellerRefundDetailListener;
    }

}
