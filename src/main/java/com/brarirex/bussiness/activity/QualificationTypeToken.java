/*
 * Gson type token for List<qualificationBean>, used by QuoteLoadListener to parse the quaList
 * array into that generic list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.qualificationBean;

import java.util.List;

class QualificationTypeToken extends com.google.gson.reflect.TypeToken<List<qualificationBean>> {
    final QuoteLoadListener listener;

    QualificationTypeToken(QuoteLoadListener listener) {
        super();
        this.listener = listener;
    }
}
