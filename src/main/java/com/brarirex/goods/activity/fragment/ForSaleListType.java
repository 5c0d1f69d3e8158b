package com.brarirex.goods.activity.fragment;

import com.a.a.c.a_2;
import com.brarirex.bean.GoodsListItemBeanSell;

import java.util.List;

class ForSaleListType extends
		a_2<List<GoodsListItemBeanSell>> {
	final ForSaleListListener listener;

	ForSaleListType(ForSaleListListener listener) {
		this.listener = listener;
	}
}
