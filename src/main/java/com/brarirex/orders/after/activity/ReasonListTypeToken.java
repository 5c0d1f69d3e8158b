package com.brarirex.orders.after.activity;

import com.brarirex.bean.ReasonBean;

import java.util.List;

/**
 * Type token for a list of reasons, holding a reference to its activity.
 */
class ReasonListTypeToken extends com.google.gson.reflect.TypeToken<List<ReasonBean.Reason>>{
	
	final RefundGoodsSelectActivity activity;
	
	ReasonListTypeToken(RefundGoodsSelectActivity activity){
		this.activity=activity;
	}
	
}
