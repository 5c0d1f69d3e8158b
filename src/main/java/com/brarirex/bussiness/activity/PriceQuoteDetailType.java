package com.brarirex.bussiness.activity;

import com.brarirex.bean.QuoteDetailOfPriceBean;

/**
 * Exists only so that getType() can give the QuoteDetailOfPriceBean type for parsing.
 */
class PriceQuoteDetailType extends com.google.gson.reflect.TypeToken<QuoteDetailOfPriceBean> {

	final PriceQuoteDetailListener owner;

	PriceQuoteDetailType(PriceQuoteDetailListener owner) {
		this.owner = owner;
	}
}
