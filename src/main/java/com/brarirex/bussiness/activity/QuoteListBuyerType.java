/*
 * Gson type token for List<QuoteListBuyerBean>; QuoteListBuyerListener calls getType() on it to
 * parse the quote list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.QuoteListBuyerBean;

import java.util.List;

class QuoteListBuyerType extends com.google.gson.reflect.TypeToken<List<QuoteListBuyerBean>> {

	final QuoteListBuyerListener owner;

	QuoteListBuyerType(QuoteListBuyerListener owner) {
		this.owner = owner;
	}
}
