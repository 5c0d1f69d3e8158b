package com.brarirex.goods.activity.fragment;

import com.a.a.c.a_2;
import com.brarirex.bean.GoodsListItemBeanSell;

import java.util.List;

class OnSaleListType extends
		a_2<List<GoodsListItemBeanSell>> {
	final OnSaleListListener listener;

	OnSaleListType(OnSaleListListener listener) {
		this.listener = listener;
	}
}
