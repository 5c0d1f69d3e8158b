package com.brarirex.bussiness.activity;

import com.brarirex.bean.QuoteDetailOfSourceBean;

/**
 * Used only for its getType() call, which captures the generic type for parsing.
 */
class SourceQuoteDetailType extends com.google.gson.reflect.TypeToken<QuoteDetailOfSourceBean> {

	final SourceQuoteDetailListener owner;

	SourceQuoteDetailType(SourceQuoteDetailListener owner) {
		this.owner = owner;
	}
}
