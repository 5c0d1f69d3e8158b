package com.brarirex.bussiness.activity;

import com.brarirex.bean.QuotePriceSellBean;

/**
 * Only getType() is used, to give the QuotePriceSellBean type to the parser.
 */
class QuotePriceSellType extends com.google.gson.reflect.TypeToken<QuotePriceSellBean> {

	final QuotePriceSellListener owner;

	QuotePriceSellType(QuotePriceSellListener owner) {
		this.owner = owner;
	}
}
