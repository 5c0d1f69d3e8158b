package com.brarirex.bussiness.activity;

import com.brarirex.bean.QuotePriceBuyBean;

/**
 * Used only to call getType(), which gives the QuotePriceBuyBean type to the parser.
 */
class QuotePriceBuyType extends com.google.gson.reflect.TypeToken<QuotePriceBuyBean> {

	final QuotePriceBuyListener owner;

	QuotePriceBuyType(QuotePriceBuyListener owner) {
		this.owner = owner;
	}
}
