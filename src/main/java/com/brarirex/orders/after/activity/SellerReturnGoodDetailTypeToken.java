/*
 * Gson type token for SellerReturnGoodDetailBean. SellerReturnGoodDetailListener uses getType() to
 * parse retDatas.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.bean.SellerReturnGoodDetailBean;
import com.google.gson.reflect.TypeToken;

class SellerReturnGoodDetailTypeToken extends
		TypeToken<SellerReturnGoodDetailBean> {

	final SellerReturnGoodDetailListener parent;

	SellerReturnGoodDetailTypeToken(SellerReturnGoodDetailListener parent) {
		super();
		this.parent = parent;
	}

}
