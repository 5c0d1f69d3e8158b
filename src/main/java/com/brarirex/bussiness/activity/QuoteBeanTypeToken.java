/*
 * Gson type token for List<CommitQuoteBean>, used by QuoteLoadListener to parse retDatas into that
 * generic list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.CommitQuoteBean;

import java.util.List;

class QuoteBeanTypeToken extends com.google.gson.reflect.TypeToken<List<CommitQuoteBean>> {
    final QuoteLoadListener listener;

    QuoteBeanTypeToken(QuoteLoadListener listener) {
        super();
        this.listener = listener;
    }
}
