package com.brarirex.orders.after.activity;

import com.brarirex.bean.ReasonBean;

import java.util.List;

/**
 * Type token for the logistics company list cached in logistics.txt, whose entries have the
 * ReasonBean.Reason shape; holds a reference to its activity.
 */
class LogisticsListTypeToken extends com.google.gson.reflect.TypeToken<List<ReasonBean.Reason>>{
	
	final RefundGoodsSelectActivity activity;
	
	/**
	 * The generic List<ReasonBean.Reason> type is captured by subclassing. The activity reference
	 * is kept, not used for the type.
	 */
	LogisticsListTypeToken(RefundGoodsSelectActivity activity){
		this.activity=activity;
	}
	
}
