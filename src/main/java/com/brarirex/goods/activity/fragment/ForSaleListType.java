/*
 * Gson type token subclass that keeps the List<GoodsListItemBeanSell> element type through
 * erasure, so fromJson builds beans.
 */
package com.brarirex.goods.activity.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.GoodsListItemBeanSell;

import java.util.List;

class ForSaleListType extends
		TypeToken<List<GoodsListItemBeanSell>> {
	final ForSaleListListener listener;

	ForSaleListType(ForSaleListListener listener) {
		this.listener = listener;
	}
}
