/*
 * Subclasses Gson's TypeToken so getType() yields the DrawMoneyRecordDetailBean type that
 * CardRecordDetailRequestListener parses into.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.DrawMoneyRecordDetailBean;

class DrawMoneyRecordTypeToken extends
		com.google.gson.reflect.TypeToken<DrawMoneyRecordDetailBean> {

	final CardRecordDetailRequestListener outer;
	DrawMoneyRecordTypeToken(CardRecordDetailRequestListener outer) {
		this.outer = outer;
	}
}
