package com.brarirex.member.activity;

import com.brarirex.bean.DrawMoneyRecordDetailBean;

class DrawMoneyRecordTypeToken extends
		com.a.a.c.a_2<DrawMoneyRecordDetailBean> {

	final CardRecordDetailRequestListener outer;
	DrawMoneyRecordTypeToken(CardRecordDetailRequestListener outer) {
		this.outer = outer;
	}
}
